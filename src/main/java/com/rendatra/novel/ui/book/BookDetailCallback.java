/*
 * Adapts BookLstFragmentPresenter to an RxJava Action1: each emitted item is cast to BookDetail
 * and passed to onBookDetail. addBookToShelf uses it as the success handler.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookDetail;

import rx.functions.Action1;

final class BookDetailCallback implements Action1 {
  private final BookLstFragmentPresenter presenter;

  private BookDetailCallback(BookLstFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(BookLstFragmentPresenter presenter) {
    return new BookDetailCallback(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onBookDetail((BookDetail) o);
  }
}
