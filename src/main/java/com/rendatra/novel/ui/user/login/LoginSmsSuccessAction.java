/*
 * Success callback for LoginSmsPresenter.login: it casts the emitted object to UserInfo and passes
 * it to handleLoginSuccess, which broadcasts the login and leaves the activity.
 */
package com.rendatra.novel.ui.user.login;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class LoginSmsSuccessAction implements Action1 {
    private final LoginSmsPresenter presenter;

    private LoginSmsSuccessAction(LoginSmsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoginSmsPresenter presenter) {
        return new LoginSmsSuccessAction(presenter);
    }

    @Override
    public void call(Object e) {
        presenter.handleLoginSuccess((UserInfo) e);
    }
}
