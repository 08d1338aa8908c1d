/*
 * Single shared Rx Action1 that casts each value to Throwable and passes it to the static
 * BookApiRepository.logError.
 */
package com.x.service.api;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
  private static final ErrorAction INSTANCE = new ErrorAction();

  private ErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object value) {
    BookApiRepository.logError((Throwable) value);
  }
}
