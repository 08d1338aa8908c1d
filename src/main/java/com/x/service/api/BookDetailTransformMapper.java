/*
 * Rx Func1 that casts each value to BookDetail and returns whatever repository.fixBookSource gives
 * for it; other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.BookDetail;

import rx.functions.Func1;

final class BookDetailTransformMapper implements Func1 {
  private final BookApiRepository repository;

  private BookDetailTransformMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BookDetailTransformMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.fixBookSource((BookDetail) value);
  }
}
