/*
 * Stateless singleton Action0 whose call invokes the static ReadPresenter.emptyAction.
 */
package com.rendatra.novel.ui.read;

final class UpdateAction implements rx.functions.Action0 {

  private static final UpdateAction INSTANCE = new UpdateAction();

  private UpdateAction() {
  }

  public static rx.functions.Action0 getInstance() {

    return INSTANCE;
  }

  @Override public void call() {
    ReadPresenter.emptyAction();
  }

}
