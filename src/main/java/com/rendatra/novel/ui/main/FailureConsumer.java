/*
 * Adapts the presenter to an RxJava Action1: every value it receives is cast to Throwable and
 * handed to onLogoutError, and create binds the presenter to the instance.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class FailureConsumer implements Action1 {
    private final UserPresenter presenter;

    private FailureConsumer(UserPresenter userPresenter) {
        this.presenter = userPresenter;
    }

    public static Action1 create(UserPresenter userPresenter) {
        return new FailureConsumer(userPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onLogoutError((Throwable) obj);
    }
}
