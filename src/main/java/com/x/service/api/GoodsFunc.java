package com.x.service.api;

import com.x.service.entity.user.GoodsList;

import rx.functions.Func1;

/**
 * Rx Func1 passing each GoodsList to repository.toBaseObservable. Other types fail the cast.
 */
final class GoodsFunc implements Func1 {
  private final BookApiRepository repository;

  private GoodsFunc(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new GoodsFunc(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((GoodsList) value);
  }
}
