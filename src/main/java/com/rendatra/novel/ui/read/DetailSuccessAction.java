/*
 * RxJava Action1 that casts each emitted value to BookDetail and passes it to the captured
 * ReadPresenter's initBook.
 */
package com.rendatra.novel.ui.read;

final class DetailSuccessAction implements rx.functions.Action1 {

  private final ReadPresenter presenter;

  private DetailSuccessAction(final ReadPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(final ReadPresenter presenter) {

    return new DetailSuccessAction(presenter);
  }

  @Override public void call(Object arg) {
    this.presenter.initBook((com.x.service.entity.BookDetail) arg);
  }

}
