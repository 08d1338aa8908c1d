package com.x.service.api;

import com.x.service.entity.TagList;

import rx.functions.Func1;

/**
 * Rx Func1 passing each TagList to repository.toBaseObservable. Other types fail the cast.
 */
final class TagListFunc implements Func1 {
  private final BookApiRepository repository;

  private TagListFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new TagListFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((TagList) value);
  }
}
