package com.x.service.api;

import com.x.service.entity.user.SignList;

import rx.functions.Func1;

/**
 * Rx Func1 passing each SignList to repository.toBaseObservable. Other types fail the cast.
 */
final class SignListFunc implements Func1 {
  private final BookApiRepository repository;

  private SignListFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new SignListFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((SignList) value);
  }
}
