/*
 * Adapts BookLstFragmentPresenter.onLoadError to an RxJava Action1 so it can serve as an error
 * callback.
 */
package com.rendatra.novel.ui.book;

import rx.functions.Action1;

final class FirstErrorHandler implements Action1 {
  private final BookLstFragmentPresenter presenter;

  private FirstErrorHandler(BookLstFragmentPresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1 create(BookLstFragmentPresenter presenter) {  
    return new FirstErrorHandler(presenter);
  }

  @Override
  public void call(Object arg) {  
    // Throws ClassCastException if the value is not a Throwable.
    presenter.onLoadError((Throwable)arg);
  }
}
