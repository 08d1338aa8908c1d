package com.x.service.api;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx Func1 that casts each value to Observable and hands it to retryOnFailure.
 */
final class ObservableMapper implements Func1 {
  private final BookApiRepository repository;

  private ObservableMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new ObservableMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.retryOnFailure((Observable) value);
  }
}
