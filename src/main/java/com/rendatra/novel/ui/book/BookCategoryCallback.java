/*
 * Adapts the presenter to an RxJava Action1: each emitted item is cast to BookDetialCategory and
 * passed to showCategory. The constructor is private, so instances come only from create.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookDetialCategory;

import rx.functions.Action1;

final class BookCategoryCallback implements Action1 {
  private final BookDetailPresenter presenter;

  private BookCategoryCallback(BookDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(BookDetailPresenter presenter) {
    return new BookCategoryCallback(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.showCategory((BookDetialCategory) o);
  }
}
