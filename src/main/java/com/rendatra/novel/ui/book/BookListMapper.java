/*
 * Func1 used as an Rx mapping step: each BookList goes through the presenter's filterBooks, and
 * whatever that returns becomes the item passed downstream.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookList;

import rx.functions.Func1;

final class BookListMapper implements Func1 {
  private final BookDetailPresenter presenter;

  private BookListMapper(BookDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(BookDetailPresenter presenter) {
    return new BookListMapper(presenter);
  }

  @Override
  public Object call(Object o) {
    return presenter.filterBooks((BookList) o);
  }
}
