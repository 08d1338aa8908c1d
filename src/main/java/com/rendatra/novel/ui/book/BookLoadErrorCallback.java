/*
 * Rx error handler that casts the error to Throwable and passes it to
 * BookDetailPresenter.onLoadingError. The constructor is private, so callers use create.
 */
package com.rendatra.novel.ui.book;

import rx.functions.Action1;

final class BookLoadErrorCallback implements Action1 {
  private final BookDetailPresenter presenter;

  private BookLoadErrorCallback(BookDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(BookDetailPresenter presenter) {
    return new BookLoadErrorCallback(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onLoadingError((Throwable) o);
  }
}
