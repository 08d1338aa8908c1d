/*
 * Rx Func1 that casts each value to RecommendTypeList and returns repository.toBaseObservable for
 * it; other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.RecommendTypeList;

import rx.functions.Func1;

final class RecommendTypeListMapper implements Func1 {
  private final BookApiRepository repository;

  private RecommendTypeListMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new RecommendTypeListMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((RecommendTypeList) value);
  }
}
