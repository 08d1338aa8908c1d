/*
 * Passes each value an RxJava 1 stream emits to UserPresenter.setTaskList after casting it to
 * NewTaskList; a value of another type throws ClassCastException.
 */
package com.rendatra.novel.ui.main;

import com.x.service.entity.user.NewTaskList;

import rx.functions.Action1;

final class TaskListConsumer implements Action1 {
  private final UserPresenter presenter;

  private TaskListConsumer(UserPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(UserPresenter presenter) {
    return new TaskListConsumer(presenter);
  }

  @Override
  public void call(Object taskListRes) {
    presenter.setTaskList((NewTaskList) taskListRes);
  }
}
