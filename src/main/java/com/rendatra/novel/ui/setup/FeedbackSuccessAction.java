/*
 * Rx success callback that casts each emitted item to Base and forwards it to
 * FeedbackPresenter.onSubmitSuccess; an item of another type fails with ClassCastException.
 */
package com.rendatra.novel.ui.setup;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class FeedbackSuccessAction implements Action1 {
  private final FeedbackPresenter presenter;

  private FeedbackSuccessAction(FeedbackPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(FeedbackPresenter presenter2) {
    return new FeedbackSuccessAction(presenter2);
  }

  @Override
  public void call(Object base) {
    presenter.onSubmitSuccess((Base) base);
  }
}
