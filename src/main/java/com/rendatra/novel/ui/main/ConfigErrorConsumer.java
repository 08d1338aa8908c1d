/*
 * Passes each error an RxJava 1 stream delivers to UserPresenter.onAdConfigError, casting the raw
 * Object argument to Throwable; instances come only from create.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class ConfigErrorConsumer implements Action1 {
  private final UserPresenter presenter;

  private ConfigErrorConsumer(UserPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(UserPresenter presenter) {
    return new ConfigErrorConsumer(presenter);
  }

  @Override
  public void call(Object err) {
    presenter.onAdConfigError((Throwable) err);
  }
}
