/*
 * Receives errors from the ad config request and hands them to the presenter's handleError, which
 * still loads the splash ad, so a failed request does not stall the screen.
 */
package com.rendatra.novel.ui.splash;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final SplashPresenter presenter;

    private ErrorAction(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SplashPresenter presenter) {
        return new ErrorAction(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object error) {
        presenter.handleError((Throwable) error);
    }

}
