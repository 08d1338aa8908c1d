/*
 * Stateless singleton Action1 that casts each error to Throwable and forwards it to the static
 * ReadPresenterBookCallback.onFeedbackError.
 */
package com.rendatra.novel.ui.read;

final class ErrorLogAction implements rx.functions.Action1 {

  private static final ErrorLogAction INSTANCE = new ErrorLogAction();

  private ErrorLogAction() {
  }

  public static rx.functions.Action1 getInstance() {

    return INSTANCE;
  }

  @Override public void call(Object arg) {
    ReadPresenterBookCallback.onFeedbackError((java.lang.Throwable) arg);
  }

}
