/*
 * Rx error handler that casts the error to Throwable and forwards it to
 * BookDetailPresenter.onBooksError. Instances come only from create.
 */
package com.rendatra.novel.ui.book;

import rx.functions.Action1;

final class BookErrorCallback implements Action1 {
  private final BookDetailPresenter presenter;

  private BookErrorCallback(BookDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(BookDetailPresenter presenter) {
    return new BookErrorCallback(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onBooksError((Throwable) o);
  }
}
