package com.x.service.api;

import com.x.service.entity.AutoComplete;

import rx.functions.Func1;

/**
 * Rx Func1 passing each AutoComplete to repository.toBaseObservable. Other types fail the cast.
 */
final class AutoCompleteFunc implements Func1 {
  private final BookApiRepository repository;

  private AutoCompleteFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new AutoCompleteFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((AutoComplete) value);
  }
}
