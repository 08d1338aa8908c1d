package com.x.service.api;

import com.x.service.entity.BookList;

import rx.functions.Func1;

/**
 * Raw Func1 adapter for toBookListDirect3. Any input that is not a BookList fails the cast.
 */
final class BookListSorter implements Func1 {
  private final BookApiRepository repository;

  private BookListSorter(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BookListSorter(repository);
  }

  @Override
  public Object call(Object p1) {
    return repository.toBookListDirect3((BookList) p1);
  }
}
