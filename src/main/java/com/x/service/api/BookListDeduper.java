package com.x.service.api;

import com.x.service.entity.BookList;

import rx.functions.Func1;

/**
 * Raw Func1 adapter for toBookListDirect4. Any input that is not a BookList throws
 * ClassCastException.
 */
final class BookListDeduper implements Func1 {
  private final BookApiRepository repository;

  private BookListDeduper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BookListDeduper(repository);
  }

  @Override
  public Object call(Object p1) {
    return repository.toBookListDirect4((BookList) p1);
  }
}
