/*
 * One shared instance serves as the completion callback of the ad config request; calling it does
 * nothing.
 */
package com.rendatra.novel.ui.splash;

import rx.functions.Action0;

final class NoOpAction implements Action0 {
    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static Action0 instance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        SplashPresenter.noop();
    }

}
