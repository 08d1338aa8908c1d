/*
 * Rx Func1 that casts each value to ADConfig and returns repository.toBaseObservable for it; any
 * other type throws ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.ADConfig;

import rx.functions.Func1;

final class AdConfigMapper implements Func1 {
  private final BookApiRepository repository;

  private AdConfigMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new AdConfigMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((ADConfig) value);
  }
}
