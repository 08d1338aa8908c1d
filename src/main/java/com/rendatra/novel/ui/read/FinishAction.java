/*
 * RxJava Action0 completion handler that calls ReadPresenter.finishIfNeeded with the refresh flag
 * captured when the action was created.
 */
package com.rendatra.novel.ui.read;

final class FinishAction implements rx.functions.Action0 {

  private final ReadPresenter presenter;
  /**
   * Bound at creation, so the flag seen at completion is the one in effect when the subscription
   * was set up.
   */
  private final boolean refresh;

  private FinishAction(
      final ReadPresenter presenter,
      final boolean refresh) {

    this.presenter = presenter;
    this.refresh = refresh;
  }

  public static rx.functions.Action0 create(
      final ReadPresenter presenter,
      final boolean refresh) {

    return new FinishAction(presenter, refresh);
  }

  @Override public void call() {
    this.presenter.finishIfNeeded(this.refresh);
  }

}
