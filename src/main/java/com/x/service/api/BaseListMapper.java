/*
 * Rx Func1 that casts each value to Base and returns the result of repository.toBaseDirect4; a
 * non-Base value throws ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.Base;

import rx.functions.Func1;

final class BaseListMapper implements Func1 {
  private final BookApiRepository repository;

  private BaseListMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new BaseListMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseDirect4((Base) value);
  }
}
