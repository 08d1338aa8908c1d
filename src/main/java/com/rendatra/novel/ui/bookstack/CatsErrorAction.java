/*
 * RxJava error callback for the cats request: call casts its argument to Throwable and forwards it
 * through CatsPresenter.notifyCatsError.
 */
package com.rendatra.novel.ui.bookstack;

import rx.functions.Action1;

final class CatsErrorAction implements Action1 {
  private final CatsPresenter presenter;

  private CatsErrorAction(CatsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CatsPresenter presenter) {
    return new CatsErrorAction(presenter);
  }

  @Override
  public void call(Object o) {
    CatsPresenter.notifyCatsError(presenter, (Throwable) o);
  }
}
