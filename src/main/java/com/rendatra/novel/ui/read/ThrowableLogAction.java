/*
 * Stateless singleton Action1 that casts each error to Throwable and hands it to the static
 * ReadPresenter.ignoreError.
 */
package com.rendatra.novel.ui.read;

final class ThrowableLogAction implements rx.functions.Action1 {

  private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

  private ThrowableLogAction() {
  }

  public static rx.functions.Action1 getInstance() {

    return INSTANCE;
  }

  @Override public void call(Object arg) {
    ReadPresenter.ignoreError((java.lang.Throwable) arg);
  }

}
