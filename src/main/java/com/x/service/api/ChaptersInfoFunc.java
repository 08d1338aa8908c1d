package com.x.service.api;

import com.x.service.entity.ChaptersInfo;

import rx.functions.Func1;

/**
 * Rx Func1 passing each ChaptersInfo to repository.toChaptersObservable. Other types fail the cast.
 */
final class ChaptersInfoFunc implements Func1 {
  private final BookApiRepository repository;

  private ChaptersInfoFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new ChaptersInfoFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toChaptersObservable((ChaptersInfo) value);
  }
}
