package com.x.service.api;

import com.x.service.entity.user.UserInfo;

import rx.functions.Func1;

/**
 * Raw Func1 calling toUserDirect2. Any input that is not a UserInfo throws
 * ClassCastException.
 */
final class UserInfoProcessor implements Func1 {
  private final BookApiRepository repository;

  private UserInfoProcessor(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new UserInfoProcessor(repository);
  }

  @Override
  public Object call(Object p1) {
    return repository.toUserDirect2((UserInfo) p1);
  }
}
