/*
 * RxJava Action1 error handler that passes the throwable, together with the refresh flag fixed at
 * creation, to ReadPresenter.finishOnError.
 */
package com.rendatra.novel.ui.read;

final class DetailErrorAction implements rx.functions.Action1 {

  private final ReadPresenter presenter;
  /**
   * Fixed per instance, so each subscription that needs a different flag creates its own action.
   */
  private final boolean refresh;

  private DetailErrorAction(
      final ReadPresenter presenter,
      final boolean refresh) {

    this.presenter = presenter;
    this.refresh = refresh;
  }

  public static rx.functions.Action1 create(
      final ReadPresenter presenter,
      final boolean refresh) {

    return new DetailErrorAction(presenter, refresh);
  }

  @Override public void call(Object arg) {
    this.presenter.finishOnError(this.refresh, (java.lang.Throwable) arg);
  }

}
