/*
 * Rx Func1 that casts each value to BookDetail and returns repository.toBaseObservable for it;
 * other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.BookDetail;

import rx.functions.Func1;

final class BookDetailMapper implements Func1 {
  private final BookApiRepository repository;

  private BookDetailMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BookDetailMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((BookDetail) value);
  }
}
