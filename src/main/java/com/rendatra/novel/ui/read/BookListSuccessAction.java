/*
 * onNext handler for BookEndPresenter.loadTagBooks that passes the filtered BookList through a
 * static bridge to the presenter's private showBookList.
 */
package com.rendatra.novel.ui.read;

final class BookListSuccessAction implements rx.functions.Action1 {

  private final BookEndPresenter presenter;

  private BookListSuccessAction(final BookEndPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(final BookEndPresenter presenter) {

    return new BookListSuccessAction(presenter);
  }

  @Override public void call(Object arg) {
    BookEndPresenter.callShowBookList(this.presenter, (com.x.service.entity.BookList) arg);
  }

}
