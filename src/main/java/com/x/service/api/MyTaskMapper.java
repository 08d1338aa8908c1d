/*
 * Rx Func1 that casts each value to MyTask and returns repository.toBaseObservable for it; other
 * types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.user.MyTask;

import rx.functions.Func1;

final class MyTaskMapper implements Func1 {
  private final BookApiRepository repository;

  private MyTaskMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new MyTaskMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((MyTask) value);
  }
}
