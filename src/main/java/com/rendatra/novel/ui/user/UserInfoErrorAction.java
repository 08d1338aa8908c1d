/*
 * Rx error callback for the user-info request: it routes the failure to showNetworkError, which
 * toasts only for non-API errors while offline.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class UserInfoErrorAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private UserInfoErrorAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new UserInfoErrorAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showNetworkError((Throwable) arg);
  }
}
