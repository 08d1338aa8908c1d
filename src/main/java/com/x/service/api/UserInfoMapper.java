/*
 * Rx Func1 that casts each value to UserInfo and returns repository.toBaseObservable for it; other
 * types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.user.UserInfo;

import rx.functions.Func1;

final class UserInfoMapper implements Func1 {
  private final BookApiRepository repository;

  private UserInfoMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new UserInfoMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((UserInfo) value);
  }
}
