package com.x.service.api;

import com.x.service.entity.CatsList;

import rx.functions.Func1;

/**
 * Rx Func1 passing each CatsList to repository.toBaseObservable. Other types fail the cast.
 */
final class CatsFunc implements Func1 {
  private final BookApiRepository repository;

  private CatsFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new CatsFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((CatsList) value);
  }
}
