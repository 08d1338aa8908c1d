/*
 * Rx error handler that casts the error to Throwable and forwards it to onDetailError, which only
 * hides loading. addBookToShelf uses it for failed detail fetches.
 */
package com.rendatra.novel.ui.book;

import rx.functions.Action1;

final class RecommendErrorCallback implements Action1 {
  private final BookLstFragmentPresenter presenter;

  private RecommendErrorCallback(BookLstFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(BookLstFragmentPresenter presenter) {
    return new RecommendErrorCallback(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onDetailError((Throwable) o);
  }
}
