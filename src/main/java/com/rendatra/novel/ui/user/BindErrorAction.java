/*
 * Shared stateless error callback for invite-code binding; one instance serves every subscription
 * and toasts a fixed message through the static showBindFailure.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class BindErrorAction implements Action1 {

  private static final BindErrorAction INSTANCE = new BindErrorAction();

  private BindErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object arg) {
    TodayTaskPresenter.showBindFailure((Throwable) arg);
  }
}
