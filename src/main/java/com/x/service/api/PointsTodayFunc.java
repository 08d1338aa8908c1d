package com.x.service.api;

import com.x.service.entity.user.PointsToday;

import rx.functions.Func1;

/**
 * Rx Func1 passing each PointsToday to repository.toBaseObservable. Other types fail the cast.
 */
final class PointsTodayFunc implements Func1 {
  private final BookApiRepository repository;

  private PointsTodayFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new PointsTodayFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((PointsToday) value);
  }
}
