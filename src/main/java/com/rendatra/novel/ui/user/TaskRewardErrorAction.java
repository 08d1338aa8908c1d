/*
 * Rx error callback for the task-reward claim: it routes the failure to showRefreshError, which
 * hides loading and shows server messages.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class TaskRewardErrorAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private TaskRewardErrorAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new TaskRewardErrorAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showRefreshError((Throwable) arg);
  }
}
