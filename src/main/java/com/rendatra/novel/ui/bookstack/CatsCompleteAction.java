/*
 * RxJava completion callback for the cats request; call invokes the held CatsPresenter's
 * onComplete, which hides loading and refreshing.
 */
package com.rendatra.novel.ui.bookstack;

import rx.functions.Action0;

final class CatsCompleteAction implements Action0 {
  private final CatsPresenter presenter;

  private CatsCompleteAction(CatsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CatsPresenter presenter) {
    return new CatsCompleteAction(presenter);
  }

  @Override
  public void call() {
    presenter.onComplete();
  }
}
