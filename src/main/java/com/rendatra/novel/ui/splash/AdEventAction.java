/*
 * Bridges the ad event stream to the presenter: each emitted value is cast to String and passed,
 * with the captured presenter, to SplashPresenter.dispatchAdEvent, which maps it to a screen
 * action.
 */
package com.rendatra.novel.ui.splash;

import rx.functions.Action1;

final class AdEventAction implements Action1 {
    private final SplashPresenter presenter;

    private AdEventAction(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SplashPresenter presenter) {
        return new AdEventAction(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object event) {
        SplashPresenter.dispatchAdEvent(presenter, (String) event);
    }

}
