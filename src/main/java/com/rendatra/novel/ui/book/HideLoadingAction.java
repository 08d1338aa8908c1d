/*
 * Action0 run when an Rx stream completes. It calls hideProgress on the fragment presenter, which
 * hides the view's loading indicator.
 */
package com.rendatra.novel.ui.book;

import rx.functions.Action0;

final class HideLoadingAction implements Action0 {
  private final BookLstFragmentPresenter presenter;

  private HideLoadingAction(BookLstFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(BookLstFragmentPresenter presenter) {
    return new HideLoadingAction(presenter);
  }

  @Override
  public void call() {
    presenter.hideProgress();
  }
}
