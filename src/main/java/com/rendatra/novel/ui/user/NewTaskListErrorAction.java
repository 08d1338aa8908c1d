/*
 * Rx error callback for the task-list request: casts the failure to Throwable and routes it to
 * showTaskError, which hides loading.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class NewTaskListErrorAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private NewTaskListErrorAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new NewTaskListErrorAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showTaskError((Throwable) arg);
  }
}
