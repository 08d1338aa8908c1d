/*
 * Rx error callback for the points-today request; it routes the failure to showShareError, which
 * also shows ApiException messages.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class PointsTodayErrorAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private PointsTodayErrorAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new PointsTodayErrorAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showShareError((Throwable) arg);
  }
}
