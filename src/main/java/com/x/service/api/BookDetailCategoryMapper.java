/*
 * Rx Func1 that casts each value to BookDetialCategory and returns repository.toBaseObservable for
 * it; other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.BookDetialCategory;

import rx.functions.Func1;

final class BookDetailCategoryMapper implements Func1 {
  private final BookApiRepository repository;

  private BookDetailCategoryMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BookDetailCategoryMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((BookDetialCategory) value);
  }
}
