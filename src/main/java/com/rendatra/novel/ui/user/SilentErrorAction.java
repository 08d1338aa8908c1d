/*
 * Shared stateless error callback for the reward-video stream; one instance serves every
 * subscription and discards errors through ignoreError.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class SilentErrorAction implements Action1 {

  private static final SilentErrorAction INSTANCE = new SilentErrorAction();

  private SilentErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object arg) {
    TodayTaskPresenter.ignoreError((Throwable) arg);
  }
}
