package com.x.service.api;

import com.x.service.entity.HotWord;

import rx.functions.Func1;

/**
 * Rx Func1 passing each HotWord to repository.toBaseObservable. Other types fail the cast.
 */
final class HotWordFunc implements Func1 {
  private final BookApiRepository repository;

  private HotWordFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new HotWordFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((HotWord) value);
  }
}
