/*
 * One shared instance takes errors from the ad event stream and hands them to
 * SplashPresenter.dispatchIgnoredError, whose target has an empty body, so they are dropped.
 */
package com.rendatra.novel.ui.splash;

import rx.functions.Action1;

final class LogErrorAction implements Action1 {
    private static final LogErrorAction INSTANCE = new LogErrorAction();

    private LogErrorAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object error) {
        SplashPresenter.dispatchIgnoredError((Throwable) error);
    }

}
