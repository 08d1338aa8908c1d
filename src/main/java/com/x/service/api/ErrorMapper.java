package com.x.service.api;

import rx.functions.Func1;

/**
 * Rx Func1 passing each Throwable to repository.handleLoginError and returning its result.
 */
final class ErrorMapper implements Func1 {
  private final BookApiRepository repository;

  private ErrorMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new ErrorMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.handleLoginError((Throwable) value);
  }
}
