/*
 * Rx Func1 that casts each value to Version and returns repository.toBaseObservable for it; other
 * types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.Version;

import rx.functions.Func1;

final class VersionMapper implements Func1 {
  private final BookApiRepository repository;

  private VersionMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new VersionMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((Version) value);
  }
}
