/*
 * Rx success callback for invite-code binding: casts the response to Base and passes it to
 * handleBindResult, which checks errorCode and toasts the outcome.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class BindResultAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private BindResultAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new BindResultAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.handleBindResult((Base) arg);
  }
}
