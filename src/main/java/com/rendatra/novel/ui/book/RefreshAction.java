/*
 * Wraps a presenter as an RxJava Action0 whose call runs finishLoadingMore; the private
 * constructor leaves create as the only way to build one.
 */
package com.rendatra.novel.ui.book;

import rx.functions.Action0;

final class RefreshAction implements Action0 {
  private final BookLstFragmentPresenter presenter;

  private RefreshAction(BookLstFragmentPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action0 create(BookLstFragmentPresenter presenter) {  
    return new RefreshAction(presenter);
  }

  @Override
  public void call() {  
    presenter.finishLoadingMore();
  }
}
