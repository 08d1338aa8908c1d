/*
 * Single shared Rx Action1 that casts each value to Throwable and passes it to the static
 * BookApiRepository.reportError.
 */
package com.x.service.api;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
  private static final ErrorLogAction INSTANCE = new ErrorLogAction();

  private ErrorLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object value) {
    BookApiRepository.reportError((Throwable) value);
  }
}
