package com.x.service.api;

import com.x.service.entity.user.AdFreeConfig;

import rx.functions.Func1;

/**
 * Rx Func1 passing each AdFreeConfig to repository.toBaseObservable. Other types fail the cast.
 */
final class AdFreeFunc implements Func1 {
  private final BookApiRepository repository;

  private AdFreeFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new AdFreeFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((AdFreeConfig) value);
  }
}
