/*
 * Adapts a raw RxJava Action1 callback to the presenter: each emitted value is cast to ADConfig
 * and passed, with the captured presenter, to SplashPresenter.dispatchAdConfig.
 */
package com.rendatra.novel.ui.splash;

import com.x.service.entity.ADConfig;

import rx.functions.Action1;

final class AdConfigAction implements Action1 {
    private final SplashPresenter presenter;

    private AdConfigAction(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SplashPresenter presenter) {
        return new AdConfigAction(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object config) {
        SplashPresenter.dispatchAdConfig(presenter, (ADConfig) config);
    }
}
