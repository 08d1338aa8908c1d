/*
 * RxJava Action1 that casts each emitted value to ChaptersInfo and hands it to the captured
 * ReadPresenter's applyChapters.
 */
package com.rendatra.novel.ui.read;

final class ChaptersInfoAction implements rx.functions.Action1 {

  private final ReadPresenter presenter;

  private ChaptersInfoAction(final ReadPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(final ReadPresenter presenter) {

    return new ChaptersInfoAction(presenter);
  }

  @Override public void call(Object arg) {
    this.presenter.applyChapters((com.x.service.entity.ChaptersInfo) arg);
  }

}
