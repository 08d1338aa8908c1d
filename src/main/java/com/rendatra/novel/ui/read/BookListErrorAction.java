/*
 * onError handler for BookEndPresenter.loadTagBooks that passes the throwable through a static
 * bridge to the presenter's private dismissLoadingOnError.
 */
package com.rendatra.novel.ui.read;

final class BookListErrorAction implements rx.functions.Action1 {

  private final BookEndPresenter presenter;

  private BookListErrorAction(final BookEndPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(final BookEndPresenter presenter) {

    return new BookListErrorAction(presenter);
  }

  @Override public void call(Object arg) {
    BookEndPresenter.callDismissLoadingOnError(this.presenter, (java.lang.Throwable) arg);
  }

}
