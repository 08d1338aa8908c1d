/*
 * Adapts BookLstFragmentPresenter.onRecommendTypes to an RxJava Action1 so it can receive emitted
 * values.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.RecommendTypeList;

import rx.functions.Action1;

final class RecommendTypeHandler implements Action1 {
  private final BookLstFragmentPresenter presenter;

  private RecommendTypeHandler(BookLstFragmentPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1 create(BookLstFragmentPresenter presenter) {  
    return new RecommendTypeHandler(presenter);
  }

  @Override
  public void call(Object arg) {  
    // The raw Action1 takes Object, so the value is cast; anything but a RecommendTypeList throws
    // ClassCastException.
    presenter.onRecommendTypes((RecommendTypeList)arg);
  }
}
