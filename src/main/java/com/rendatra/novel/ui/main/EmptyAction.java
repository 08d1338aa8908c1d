/*
 * Shared singleton Action0 whose call only forwards to UserPresenter.noOp, for places where an
 * RxJava callback is required.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action0;

final class EmptyAction implements Action0 {
  private static final EmptyAction INSTANCE = new EmptyAction();

  private EmptyAction() {
  }

  public static Action0 getInstance() {
    return EmptyAction.INSTANCE ;
  }

  @Override
  public void call() {
    UserPresenter.noOp();
  }
}
