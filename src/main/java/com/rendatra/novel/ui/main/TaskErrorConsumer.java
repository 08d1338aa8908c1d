/*
 * Passes each error an RxJava 1 stream delivers to UserPresenter.onNetworkError, casting the raw
 * Object argument to Throwable before passing it on.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class TaskErrorConsumer implements Action1 {
  private final UserPresenter presenter;

  private TaskErrorConsumer(UserPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(UserPresenter presenter) {
    return new TaskErrorConsumer(presenter);
  }

  @Override
  public void call(Object err) {
    presenter.onNetworkError((Throwable) err);
  }
}
