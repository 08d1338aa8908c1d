/*
 * Rx success callback for the task list: casts the response to NewTaskList and passes it to
 * showNewTasks, which fills both task sections.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.user.NewTaskList;

import rx.functions.Action1;

final class NewTaskListAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private NewTaskListAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new NewTaskListAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showNewTasks((NewTaskList) arg);
  }
}
