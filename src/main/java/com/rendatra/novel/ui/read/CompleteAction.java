/*
 * Singleton RxJava Action0 that, on completion, calls the static
 * ReadPresenterBookCallback.onFeedbackDone.
 */
package com.rendatra.novel.ui.read;

final class CompleteAction implements rx.functions.Action0 {

  /**
   * One shared instance is enough because the action holds no state.
   */
  private static final CompleteAction INSTANCE = new CompleteAction();

  private CompleteAction() {
  }

  public static rx.functions.Action0 getInstance() {

    return INSTANCE;
  }

  @Override public void call() {
    ReadPresenterBookCallback.onFeedbackDone();
  }

}
