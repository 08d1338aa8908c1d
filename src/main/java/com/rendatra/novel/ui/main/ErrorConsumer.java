/*
 * Adapts the presenter to an RxJava Action1 so that each value it receives is cast to Throwable
 * and reaches onLoginRequired; create binds one presenter per instance.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class ErrorConsumer implements Action1 {
    private final UserPresenter presenter;

    private ErrorConsumer(UserPresenter userPresenter) {
        this.presenter = userPresenter;
    }

    public static Action1 create(UserPresenter userPresenter) {
        return new ErrorConsumer(userPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onLoginRequired((Throwable) obj);
    }
}
