package com.x.service.api;

import com.x.service.entity.Base;

import rx.functions.Func1;

/**
 * Rx Func1 passing each Base to repository.fixBaseObservable. Other types fail the cast.
 */
final class BaseFunc3 implements Func1 {
  private final BookApiRepository repository;

  private BaseFunc3(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BaseFunc3(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.fixBaseObservable((Base) value);
  }
}
