package com.x.service.api;

import com.x.service.entity.BookList;

import rx.functions.Func1;

/**
 * Raw Func1 adapter for toBookListObservable. Any input that is not a BookList throws
 * ClassCastException.
 */
final class BookListMapper2 implements Func1 {
  private final BookApiRepository repository;

  private BookListMapper2(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BookListMapper2(repository);
  }

  @Override
  public Object call(Object p1) {
    return repository.toBookListObservable((BookList) p1);
  }
}
