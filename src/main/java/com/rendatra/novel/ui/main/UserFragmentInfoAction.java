/*
 * Success callback for UserPresenter.loadNewTasks; handleUserInfo hides the fragment's loading and
 * shows userInfo.user, so the emitted UserInfo must not be null.
 */
package com.rendatra.novel.ui.main;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class UserFragmentInfoAction implements Action1<UserInfo> {
  private final UserPresenter presenter;

  private UserFragmentInfoAction(UserPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<UserInfo> create(UserPresenter presenter) {
    return new UserFragmentInfoAction(presenter);
  }

  @Override
  public void call(UserInfo userInfo) {
    presenter.handleUserInfo(userInfo);
  }
}
