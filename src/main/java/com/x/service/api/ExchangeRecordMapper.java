/*
 * Rx Func1 that casts each value to ExchangeRecord and returns repository.toBaseObservable for it;
 * other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.user.ExchangeRecord;

import rx.functions.Func1;

final class ExchangeRecordMapper implements Func1 {
  private final BookApiRepository repository;

  private ExchangeRecordMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new ExchangeRecordMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((ExchangeRecord) value);
  }
}
