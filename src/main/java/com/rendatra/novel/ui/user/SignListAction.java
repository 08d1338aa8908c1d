/*
 * Rx success callback for the sign-in list: casts the response to SignList and passes it to
 * showSignList, which hides loading first.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.user.SignList;

import rx.functions.Action1;

final class SignListAction implements Action1 {
  private final TodayTaskPresenter presenter;

  private SignListAction(TodayTaskPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(TodayTaskPresenter presenter) {
    return new SignListAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showSignList((SignList) arg);
  }
}
