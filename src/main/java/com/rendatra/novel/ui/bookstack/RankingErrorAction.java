/*
 * RxJava error callback for the ranking request: call casts its argument to Throwable and passes
 * it to RankingLstPresenter.notifyRankingError, the static route to the private onRankingError.
 */
package com.rendatra.novel.ui.bookstack;

import rx.functions.Action1;

final class RankingErrorAction implements Action1 {
  private final RankingLstPresenter presenter;

  private RankingErrorAction(RankingLstPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(RankingLstPresenter presenter) {
    return new RankingErrorAction(presenter);
  }

  @Override
  public void call(Object o) {
    RankingLstPresenter.notifyRankingError(presenter, (Throwable) o);
  }
}
