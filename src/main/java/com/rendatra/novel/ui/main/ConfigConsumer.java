/*
 * Passes each value an RxJava 1 stream emits to UserPresenter.handleAdConfig after casting it to
 * ADConfig; a value of another type throws ClassCastException.
 */
package com.rendatra.novel.ui.main;

import com.x.service.entity.ADConfig;

import rx.functions.Action1;

final class ConfigConsumer implements Action1 {
  private final UserPresenter presenter;

  private ConfigConsumer(UserPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(UserPresenter presenter) {
    return new ConfigConsumer(presenter);
  }

  @Override
  public void call(Object configRes) {
    presenter.handleAdConfig((ADConfig) configRes);
  }
}
