/*
 * Presenter for LoginSmsFragment. It runs a 60-second resend countdown whose ticks and finish are
 * forwarded to the view, and it submits the phone and code to the service. A successful login
 * broadcasts "after_login" and leaves the activity, while a failure shows the error.
 */
package com.rendatra.novel.ui.user.login;

import android.os.Bundle;

import com.x.mvp.base.a.LifecyclePresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.user.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginSmsPresenter extends LifecyclePresenter<LoginSmsFragment> {
    SmsCountdownTimer timer;
    BookDataSource service;

    /**
     * This field initializer runs before the constructor body, so the listener already exists when
     * it is passed to the timer. Its null checks cover ticks that arrive after the view detaches.
     */
    SmsCountdownTimer.CountdownListener countdownListener = new SmsCountdownTimer.CountdownListener() {
        @Override
        public void onFinished() {
            if (view != null)
                view.resetSmsButton();
        }

        @Override
        public void onTick(int value) {
            if (view != null)
                view.showSmsCountdown(value);
        }
    };

    LoginSmsPresenter(BookDataSource service) {
        this.service = service;
        timer = new SmsCountdownTimer(countdownListener);
    }

    /**
     * Replays the timer's current state to the listener, letting a freshly attached view show the
     * remaining seconds or the reset button.
     */
    public void resumeCountdown() {
        timer.resume();
    }

    public void cancelCountdown() {
        timer.stop();
    }

    void handleLoginSuccess(UserInfo result) {
        com.hwangjr.rxbus.RxBus.get().post("after_login", result);
        view.hideLoading();
        ((LoginActivity) view.getActivity()).backOrFinish();
    }

    void handleLoginError(Throwable err) {
        view.hideLoading();
        view.showError(err.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Starts the countdown as soon as the presenter is created, so the first tick reports 60.
        timer.start(60);
    }

    public void login(String phone, String code) {
        view.showLoading();
        addSubscription(service.login(phone, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        LoginSmsSuccessAction.create(this),
                        LoginSmsErrorAction.create(this)
                ));
    }
}
