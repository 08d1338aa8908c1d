/*
 * RxJava Action1 that casts each error to Throwable and passes it to the captured ReadPresenter's
 * onDismissError.
 */
package com.rendatra.novel.ui.read;

final class ErrorAction implements rx.functions.Action1 {

  private final ReadPresenter presenter;

  private ErrorAction(final ReadPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(final ReadPresenter presenter) {

    return new ErrorAction(presenter);
  }

  @Override public void call(Object arg) {
    this.presenter.onDismissError((java.lang.Throwable) arg);
  }

}
