/*
 * Rx success callback for the task-reward claim: casts the response to Base and hands it to
 * refreshTasks, which reloads the screen's data.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class BaseResultAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private BaseResultAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new BaseResultAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.refreshTasks((Base) arg);
  }
}
