/*
 * onError handler for BookEndPresenter.loadBook's detail request that sends the throwable to the
 * presenter through a static bridge, which hides the loading indicator.
 */
package com.rendatra.novel.ui.read;

final class BookDetailErrorAction implements rx.functions.Action1 {

  private final BookEndPresenter presenter;

  private BookDetailErrorAction(final BookEndPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(final BookEndPresenter presenter) {

    return new BookDetailErrorAction(presenter);
  }

  /**
   * The bridge exists because the target method is private to BookEndPresenter.
   */
  @Override public void call(Object arg) {
    BookEndPresenter.callDismissLoadingAfterError(this.presenter, (java.lang.Throwable) arg);
  }

}
