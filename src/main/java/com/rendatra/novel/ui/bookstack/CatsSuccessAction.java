/*
 * RxJava success callback for the cats request: call casts each emitted item to CatsList and
 * passes it to CatsPresenter.notifyCatsLoaded, reaching the private onCatsLoaded.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.service.entity.CatsList;

import rx.functions.Action1;

final class CatsSuccessAction implements Action1 {
  private final CatsPresenter presenter;

  private CatsSuccessAction(CatsPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CatsPresenter presenter) {
    return new CatsSuccessAction(presenter);
  }

  @Override
  public void call(Object o) {
    CatsPresenter.notifyCatsLoaded(presenter, (CatsList) o);
  }
}
