package com.x.service.api;

import com.x.service.entity.user.NewTaskList;

import rx.functions.Func1;

/**
 * Rx Func1 passing each NewTaskList to repository.toBaseObservable. Other types fail the cast.
 */
final class NewTaskFunc implements Func1 {
  private final BookApiRepository repository;

  private NewTaskFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new NewTaskFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((NewTaskList) value);
  }
}
