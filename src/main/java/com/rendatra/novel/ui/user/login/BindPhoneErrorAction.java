/*
 * Forwards the error of an RxJava subscription to LoginBindPhonePresenter.onBindError.
 */
package com.rendatra.novel.ui.user.login;

import rx.functions.Action1;

final class BindPhoneErrorAction implements Action1 {

    private final LoginBindPhonePresenter presenter;

    private BindPhoneErrorAction(LoginBindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object errors) {
        // Used as the onError action, so RxJava only passes Throwables here and the cast holds.
        presenter.onBindError((Throwable) errors);
    }

    public static Action1 create(LoginBindPhonePresenter presenter) {
        return new BindPhoneErrorAction(presenter);
    }
}
