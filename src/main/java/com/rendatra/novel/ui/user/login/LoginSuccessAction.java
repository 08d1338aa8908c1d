/*
 * Forwards each value from the phone-login request to LoginBindPhonePresenter.onLoginSuccess;
 * bindPhone subscribes it as the success action.
 */
package com.rendatra.novel.ui.user.login;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class LoginSuccessAction implements Action1 {

    private final LoginBindPhonePresenter presenter;

    private LoginSuccessAction(LoginBindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object response) {
        // The emitted value must be a UserInfo, or this cast throws ClassCastException.
        presenter.onLoginSuccess((UserInfo) response);
    }

    public static Action1 create(LoginBindPhonePresenter presenter) {
        return new LoginSuccessAction(presenter);
    }
}
