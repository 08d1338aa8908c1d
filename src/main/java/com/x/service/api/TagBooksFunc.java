package com.x.service.api;

import com.x.service.entity.BookList;

import rx.functions.Func1;

/**
 * Rx Func1 passing each BookList to repository.toBaseObservable. Other types fail the cast.
 */
final class TagBooksFunc implements Func1 {
  private final BookApiRepository repository;

  private TagBooksFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new TagBooksFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((BookList) value);
  }
}
