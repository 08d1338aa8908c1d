/*
 * Stateless singleton Action0 whose call simply invokes the static ReadPresenter.noOp.
 */
package com.rendatra.novel.ui.read;

final class ResetAction implements rx.functions.Action0 {

  private static final ResetAction INSTANCE = new ResetAction();

  private ResetAction() {
  }

  public static rx.functions.Action0 getInstance() {

    return INSTANCE;
  }

  @Override public void call() {
    ReadPresenter.noOp();
  }

}
