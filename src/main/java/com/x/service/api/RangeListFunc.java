package com.x.service.api;

import com.x.service.entity.RangeList;

import rx.functions.Func1;

/**
 * Rx Func1 passing each RangeList to repository.toBaseObservable. Other types fail the cast.
 */
final class RangeListFunc implements Func1 {
  private final BookApiRepository repository;

  private RangeListFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new RangeListFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((RangeList) value);
  }
}
