/*
 * Rx Func1 that casts each value to ChaptersInfo and returns repository.toBaseObservable for it;
 * other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.ChaptersInfo;

import rx.functions.Func1;

final class ChaptersInfoMapper implements Func1 {
  private final BookApiRepository repository;

  private ChaptersInfoMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new ChaptersInfoMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((ChaptersInfo) value);
  }
}
