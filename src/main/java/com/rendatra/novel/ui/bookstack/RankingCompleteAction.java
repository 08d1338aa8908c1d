/*
 * RxJava completion callback for the ranking request; call invokes the held RankingLstPresenter's
 * onComplete, which only hides loading.
 */
package com.rendatra.novel.ui.bookstack;

import rx.functions.Action0;

final class RankingCompleteAction implements Action0 {
  private final RankingLstPresenter presenter;

  private RankingCompleteAction(RankingLstPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(RankingLstPresenter presenter) {
    return new RankingCompleteAction(presenter);
  }

  @Override
  public void call() {
    presenter.onComplete();
  }
}
