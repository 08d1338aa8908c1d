/*
 * Rx Func1 that casts each value to SourceList and returns repository.toBaseObservable for it;
 * other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.SourceList;

import rx.functions.Func1;

final class SourceListMapper implements Func1 {
  private final BookApiRepository repository;

  private SourceListMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new SourceListMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((SourceList) value);
  }
}
