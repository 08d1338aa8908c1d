/*
 * Rx success callback for the reward-video event stream: casts each emitted item to String and
 * passes it to TodayTaskPresenter.handleAdEvent.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class AdEventAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private AdEventAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new AdEventAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.handleAdEvent((String) arg);
  }
}
