/*
 * Rx error callback for the sign-list request: it routes the failure to showSignError, which
 * toasts only for non-API errors while offline.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class SignListErrorAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private SignListErrorAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new SignListErrorAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showSignError((Throwable) arg);
  }
}
