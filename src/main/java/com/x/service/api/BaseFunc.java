package com.x.service.api;

import com.x.service.entity.Base;

import rx.functions.Func1;

/**
 * Rx Func1 passing each Base to repository.toBaseDirect5. Other types fail the cast.
 */
final class BaseFunc implements Func1 {
  private final BookApiRepository repository;

  private BaseFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BaseFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseDirect5((Base) value);
  }
}
