package com.x.service.api;

import com.x.service.entity.user.Logout;

import rx.functions.Func1;

/**
 * Raw Func1 adapter for toBaseObservable. Any input that is not a Logout fails the cast.
 */
final class LogoutMapper implements Func1 {
  private final BookApiRepository repository;

  private LogoutMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new LogoutMapper(repository);
  }

  @Override
  public Object call(Object p1) {
    return repository.toBaseObservable((Logout) p1);
  }
}
