/*
 * Forwards each emitted value to LoginBindPhonePresenter.onSmsSent; requestSmsCode subscribes it
 * as the success action.
 */
package com.rendatra.novel.ui.user.login;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class BindPhoneSuccessAction implements Action1 {

    private final LoginBindPhonePresenter presenter;

    private BindPhoneSuccessAction(LoginBindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object response) {
        // The raw Action1 receives Object; the source must emit Base, or this cast throws
        // ClassCastException.
        presenter.onSmsSent((Base) response);
    }

    public static Action1 create(LoginBindPhonePresenter presenter) {
        return new BindPhoneSuccessAction(presenter);
    }
}
