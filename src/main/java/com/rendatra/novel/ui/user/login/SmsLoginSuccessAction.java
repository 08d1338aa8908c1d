package com.rendatra.novel.ui.user.login;

import com.x.service.entity.Base;

import rx.functions.Action1;

/**
 * Success callback for the SMS code request. It keeps the phone so the presenter can store it once
 * the request returns.
 */
final class SmsLoginSuccessAction implements Action1 {
    private final LoginPresenter presenter;

    private final String phone;

    private SmsLoginSuccessAction(LoginPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    public static Action1 create(LoginPresenter presenter, String phone) {
        return new SmsLoginSuccessAction(presenter, phone);
    }

    @Override
    public void call(Object e) {
        presenter.handleSmsResult(this.phone, (Base) e);
    }
}
