/*
 * RxJava Action1 that casts each emitted value to BookDetail and hands it, with the refresh flag
 * captured at creation, to ReadPresenter.addToBookshelf.
 */
package com.rendatra.novel.ui.read;

final class DetailLoadedAction implements rx.functions.Action1 {

  private final ReadPresenter presenter;
  private final boolean refresh;

  private DetailLoadedAction(
      final ReadPresenter presenter,
      final boolean refresh) {

    this.presenter = presenter;
    this.refresh = refresh;
  }

  public static rx.functions.Action1 create(
      final ReadPresenter presenter,
      final boolean refresh) {

    return new DetailLoadedAction(presenter, refresh);
  }

  @Override public void call(Object arg) {
    this.presenter.addToBookshelf(this.refresh, (com.x.service.entity.BookDetail) arg);
  }

}
