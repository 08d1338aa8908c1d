/*
 * onNext handler for BookEndPresenter.loadBook that passes the received BookDetail to the
 * presenter's private handleBookDetail through the static callHandleBookDetail bridge.
 */
package com.rendatra.novel.ui.read;

final class BookDetailSuccessAction implements rx.functions.Action1 {

  private final BookEndPresenter presenter;

  private BookDetailSuccessAction(final BookEndPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(final BookEndPresenter presenter) {

    return new BookDetailSuccessAction(presenter);
  }

  @Override public void call(Object arg) {
    BookEndPresenter.callHandleBookDetail(this.presenter, (com.x.service.entity.BookDetail) arg);
  }

}
