/*
 * Rx Func1 that casts each value to UserInfo and returns the result of repository.toUserDirect;
 * other types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.user.UserInfo;

import rx.functions.Func1;

final class UserInfoUpdateMapper implements Func1 {
  private final BookApiRepository repository;

  private UserInfoUpdateMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new UserInfoUpdateMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toUserDirect((UserInfo) value);
  }
}
