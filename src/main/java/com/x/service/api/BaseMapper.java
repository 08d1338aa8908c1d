/*
 * Rx Func1 that casts each value to Base and returns the result of repository.toBaseDirect; a
 * non-Base value throws ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.Base;

import rx.functions.Func1;

final class BaseMapper implements Func1 {
  private final BookApiRepository repository;

  private BaseMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BaseMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseDirect((Base) value);
  }
}
