/*
 * Error callback for LoginPresenter's SMS-code request: it casts the error to Throwable and hands
 * it to handleBindError, which hides the loading indicator and shows the message.
 */
package com.rendatra.novel.ui.user.login;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
    private final LoginPresenter presenter;

    private LoginErrorAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoginPresenter presenter) {
        return new LoginErrorAction(presenter);
    }

    @Override
    public void call(Object e) {
        presenter.handleBindError((Throwable) e);
    }
}
