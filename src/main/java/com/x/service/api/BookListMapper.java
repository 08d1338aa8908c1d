/*
 * Rx Func1 that casts each value to BookList and returns the result of
 * repository.toBookListDirect; other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.BookList;

import rx.functions.Func1;

final class BookListMapper implements Func1 {
  private final BookApiRepository repository;

  private BookListMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BookListMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBookListDirect((BookList) value);
  }
}
