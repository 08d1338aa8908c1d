/*
 * Completion handler for BookEndPresenter.loadBook that hides the loading indicator through the
 * presenter's dismissLoading.
 */
package com.rendatra.novel.ui.read;

final class ReloadAction implements rx.functions.Action0 {

  private final BookEndPresenter presenter;

  private ReloadAction(final BookEndPresenter presenter) {

    this.presenter = presenter;
  }

  public static rx.functions.Action0 create(final BookEndPresenter presenter) {

    return new ReloadAction(presenter);
  }

  @Override public void call() {
    presenter.dismissLoading();
  }

}
