/*
 * Rx success callback for today's points: casts the response to PointsToday and passes it to
 * showPointsToday, which hides loading and shows the points.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.user.PointsToday;

import rx.functions.Action1;

final class PointsTodayAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private PointsTodayAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new PointsTodayAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showPointsToday((PointsToday) arg);
  }
}
