/*
 * Action1 that casts each emitted item to BookList and passes it, together with the held
 * presenter, to the static BookDetailPresenter.callShowSameTagBooks rather than to an instance
 * method.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookList;

import rx.functions.Action1;

final class BookListCallback implements Action1 {
  private final BookDetailPresenter presenter;

  private BookListCallback(BookDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(BookDetailPresenter presenter) {
    return new BookListCallback(presenter);
  }

  @Override
  public void call(Object o) {
    BookDetailPresenter.callShowSameTagBooks(presenter, (BookList) o);
  }
}
