package com.rendatra.novel.ui.user;

import rx.functions.Action1;

/**
 * Error handler for exchange record requests. It forwards to showError, which toasts API messages.
 * Rx error callback that passes every failure to ExchangeRecordPresenter.showError.
 */
final class ErrorForwardAction implements Action1<Throwable> {
  private final ExchangeRecordPresenter presenter;

  private ErrorForwardAction(ExchangeRecordPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> of(ExchangeRecordPresenter presenter) {
    return new ErrorForwardAction(presenter);
  }

  @Override
  public void call(Throwable error) {
    presenter.showError(error);
  }
}
