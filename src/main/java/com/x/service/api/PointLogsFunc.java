package com.x.service.api;

import com.x.service.entity.user.PointLogs;

import rx.functions.Func1;

/**
 * Rx Func1 passing each PointLogs to repository.toBaseObservable. Other types fail the cast.
 */
final class PointLogsFunc implements Func1 {
  private final BookApiRepository repository;

  private PointLogsFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new PointLogsFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((PointLogs) value);
  }
}
