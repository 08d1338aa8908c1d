/*
 * Drives the phone-binding page: it requests an SMS code, starts a countdown of 60 once the
 * request succeeds, and submits phone, code and extra values to loginWithPhone. Both requests run
 * on the io scheduler and report on the main thread through small Action classes that call back
 * into this presenter. Countdown ticks and completion reach the view only while one is attached.
 */
package com.rendatra.novel.ui.user.login;

import com.x.mvp.base.a.LifecyclePresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.Base;
import com.x.service.entity.user.UserInfo;

import rx.schedulers.Schedulers;

public class LoginBindPhonePresenter extends LifecyclePresenter<LoginBindPhoneFragment> {

    BookDataSource userService;
    SmsCountdownTimer countdown;

    LoginBindPhonePresenter(BookDataSource userService) {
        this.userService = userService;
        // callback is declared below, but field initializers run before the constructor body, so
        // it is already non-null here.
        countdown = new SmsCountdownTimer(callback);
    }

    SmsCountdownTimer.CountdownListener callback = new SmsCountdownTimer.CountdownListener() {
        @Override
        public void onFinished() {
            // Ticks may arrive while no view is attached, so view is checked before each call.
            if (null != view) {
                view.resetSmsButton();
            }
        }

        @Override
        public void onTick(int seconds) {
            if (null != view) {
                view.showSmsCountdown(seconds);
            }
        }
    };

    public void stopCountdown() {
        countdown.stop();
    }

    public void requestSmsCode(String phone) {
        // Results arrive on the main thread, where onSmsSent and onBindError touch the view.
        addSubscription(userService.sendSmsCode(phone, 2)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(BindPhoneSuccessAction.create(this),
                        BindPhoneErrorAction.create(this)));
    }

    public void bindPhone(String phoneNumber, int isLoginFromWx, String smsCode, String passCode) {
        view.showLoading();
        addSubscription(userService.loginWithPhone(phoneNumber, isLoginFromWx, smsCode, passCode)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(LoginSuccessAction.create(this),
                        BindPhoneErrorAction2.create(this)));
    }

    public void startCountdown() {
        countdown.resume();
    }

    void onSmsSent(Base base) {
        view.hideLoading();
        countdown.start(60);
    }

    void onBindError(Throwable errors) {
        view.hideLoading();
        view.showToast(errors.getMessage());
    }

    void onLoginSuccess(UserInfo info) {
        // Posts info on RxBus under the after_login tag; the host activity must be a
        // LoginActivity, whose backOrFinish closes the flow.
        com.hwangjr.rxbus.RxBus.get().post("after_login", info);
        view.hideLoading();
        ((LoginActivity) view.getActivity()).backOrFinish();
    }


    void onLoginError(Throwable error) {
        view.hideLoading();
        view.showToast(error.getMessage());
    }
}
