/*
 * Rx error callback that casts what it receives to Throwable and hands it to
 * FeedbackPresenter.onSubmitError; instances come only from create.
 */
package com.rendatra.novel.ui.setup;

import rx.functions.Action1;

final class FeedbackErrorAction implements Action1 {
  private final FeedbackPresenter presenter;

  private FeedbackErrorAction(FeedbackPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(FeedbackPresenter presenter2) {
    return new FeedbackErrorAction(presenter2);
  }

  @Override
  public void call(Object throwable) {
    presenter.onSubmitError((Throwable) throwable);
  }
}
