/*
 * Rx success callback for user info: casts the response to UserInfo and passes it to showUserInfo,
 * which hides loading and shows the user.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class UserInfoAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private UserInfoAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new UserInfoAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showUserInfo((UserInfo) arg);
  }
}
