/*
 * Adapts BookLstFragmentPresenter.onNetworkError to an RxJava Action1 so it can serve as an error
 * callback.
 */
package com.rendatra.novel.ui.book;

import rx.functions.Action1;

final class SecondErrorHandler implements Action1 {
  private final BookLstFragmentPresenter presenter;

  private SecondErrorHandler(BookLstFragmentPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1 create(BookLstFragmentPresenter presenter) {  
    return new SecondErrorHandler(presenter);
  }

  @Override
  public void call(Object arg) {  
    // A non-Throwable argument throws ClassCastException.
    presenter.onNetworkError((Throwable)arg);
  }
}
