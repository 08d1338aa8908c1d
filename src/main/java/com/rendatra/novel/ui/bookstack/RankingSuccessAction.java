/*
 * RxJava success callback for the ranking request: call casts each item to RangeList and passes it
 * to RankingLstPresenter.notifyRankingLoaded, which caches an ok result and has the fragment load
 * its ranges.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.service.entity.RangeList;

import rx.functions.Action1;

final class RankingSuccessAction implements Action1 {
  private final RankingLstPresenter presenter;

  private RankingSuccessAction(RankingLstPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(RankingLstPresenter presenter) {
    return new RankingSuccessAction(presenter);
  }

  @Override
  public void call(Object o) {
    RankingLstPresenter.notifyRankingLoaded(presenter, (RangeList) o);
  }
}
