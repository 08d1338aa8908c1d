package com.rendatra.novel.ui.user;

import rx.functions.Action1;

/**
 * Error handler for exchange record requests. It forwards to showError, which toasts API messages.
 */
final class ErrorForwardAction implements Action1 {
  private final ExchangeRecordPresenter presenter;

  private ErrorForwardAction(ExchangeRecordPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(ExchangeRecordPresenter presenter) {
    return new ErrorForwardAction(presenter);
  }

  @Override
  public void call(Object arg) {
    presenter.showError((Throwable) arg);
  }
}
