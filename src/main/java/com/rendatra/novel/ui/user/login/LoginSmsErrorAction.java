/*
 * Error callback for LoginSmsPresenter.login: it casts the error to Throwable and passes it to
 * handleLoginError, which hides loading and shows the message.
 */
package com.rendatra.novel.ui.user.login;

import rx.functions.Action1;

final class LoginSmsErrorAction implements Action1 {
    private final LoginSmsPresenter presenter;

    private LoginSmsErrorAction(LoginSmsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoginSmsPresenter presenter) {
        return new LoginSmsErrorAction(presenter);
    }

    @Override
    public void call(Object e) {
        presenter.handleLoginError((Throwable) e);
    }
}
