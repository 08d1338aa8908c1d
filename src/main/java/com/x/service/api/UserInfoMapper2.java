package com.x.service.api;

import com.x.service.entity.user.UserInfo;

import rx.functions.Func1;

/**
 * Raw Func1 adapter for toUserObservable. Any input that is not a UserInfo throws
 * ClassCastException.
 */
final class UserInfoMapper2 implements Func1 {
  private final BookApiRepository repository;

  private UserInfoMapper2(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new UserInfoMapper2(repository);
  }

  @Override
  public Object call(Object p1) {
    return repository.toUserObservable((UserInfo) p1);
  }
}
