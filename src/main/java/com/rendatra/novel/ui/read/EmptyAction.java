/*
 * Stateless singleton Action0 used as the completion handler of BookEndPresenter.loadTagBooks,
 * which calls the empty BookEndPresenter.doNothing.
 */
package com.rendatra.novel.ui.read;

final class EmptyAction implements rx.functions.Action0 {

  private static final EmptyAction INSTANCE = new EmptyAction();

  private EmptyAction() {
  }

  public static rx.functions.Action0 getInstance() {

    return INSTANCE;
  }

  @Override public void call() {
    BookEndPresenter.doNothing();
  }

}
