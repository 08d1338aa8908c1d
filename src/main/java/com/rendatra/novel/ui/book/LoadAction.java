/*
 * Wraps a presenter as an RxJava Action0 whose call runs finishLoading; the private constructor
 * leaves create as the only way to build one.
 */
package com.rendatra.novel.ui.book;

import rx.functions.Action0;

final class LoadAction implements Action0 {
  private final BookLstFragmentPresenter presenter;

  private LoadAction(BookLstFragmentPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action0 create(BookLstFragmentPresenter presenter) {  
    return new LoadAction(presenter);
  }

  @Override
  public void call() {  
    presenter.finishLoading();
  }
}
