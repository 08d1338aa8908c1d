/*
 * Drives LoginFragment through two login paths. With third-party login, the social SDK reports to
 * authListener, which turns the profile into JSON and calls login; the server reply goes to
 * handleBindResult, which either finishes the activity or posts a progress event. With SMS login,
 * smsLogin requests a code and, on success, handleSmsResult saves the phone and posts a progress
 * step. Every request runs on the io scheduler and delivers to the main thread, and the handlers
 * always hide the loading indicator that the starting call showed.
 */
package com.rendatra.novel.ui.user.login;

import com.rendatra.novel.core.EventPoster;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.core.EventPoster.ProgressEvent;
import com.rendatra.novel.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.base.a.LifecyclePresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.Base;
import com.x.service.entity.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends LifecyclePresenter<LoginFragment> {
    BookDataSource service;
    com.google.gson.Gson repository;

    /**
     * Receives the SDK's auth result. Each callback checks view first, because the fragment may
     * already be detached when the SDK answers.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            final ProgressEvent.ProgressDetail extra = new ProgressEvent.ProgressDetail();
            // The login type passed to loginByType comes from the platform: WEIXIN gives 2 and QQ
            // gives 1; any other platform leaves percent unassigned here.
            if (share_media == SHARE_MEDIA.WEIXIN)
                extra.percent = 2;
            else if (share_media == SHARE_MEDIA.QQ) {
                extra.percent = 1;
            }
            // For example, a QQ result whose map has openid "a" and name "n" gives percent 1 and a
            // message whose JSON holds openid "a" and nickname "n", while the absent keys map to
            // null.
            extra.message = repository.toJson(toLoginParams(map));

            if (view != null)
                login(extra);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (view != null)
                view.hideLoading();
            ToastUtils.show("失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (view != null)
                view.hideLoading();
            ToastUtils.show("取消了");
        }

        // Renames the SDK's profile keys to the keys the login request uses (name→nickname,
        // gender→sex, profile_image_url→avatar). A key missing from the SDK map yields a null
        // value.
        private Map<String, String> toLoginParams(Map<String, String> map) {
            Map<String, String> loginParams = new HashMap<>();
            loginParams.put("openid", map.get("openid"));
            loginParams.put("unionid", map.get("unionid"));
            loginParams.put("nickname", map.get("name"));
            loginParams.put("sex", map.get("gender"));
            loginParams.put("avatar", map.get("profile_image_url"));
            return loginParams;
        }
    };

    LoginPresenter(BookDataSource service, com.google.gson.Gson repository) {
        this.service = service;
        this.repository = repository;
    }

    /**
     * Expects an attached view whose activity is a LoginActivity. A bound account broadcasts
     * "after_login" on RxBus and leaves the screen; an unbound one reposts the same ProgressDetail
     * with step 3 so the flow can continue with it.
     */
    void handleBindResult(ProgressEvent.ProgressDetail extra, UserInfo result) {
        final boolean bound = result.bind;
        if (bound) {
            com.hwangjr.rxbus.RxBus.get().post("after_login", result);
            view.hideLoading();
            ((LoginActivity) view.getActivity()).backOrFinish();
        } else {
            EventPoster.postProgressDetail(3, extra);
            view.hideLoading();
        }
    }

    /**
     * Runs after the SMS code request succeeds. It stores the phone in ReaderSettings so it can be
     * offered again later.
     */
    void handleSmsResult(String phone, Base result) {
        view.hideLoading();
        EventPoster.postProgress(1);
        ReaderSettings.getInstance().setLastPhone(phone);
    }

    void handleLoginError(Throwable err) {
        view.hideLoading();
        view.showError(err.getMessage());
    }

    void handleBindError(Throwable err) {
        view.hideLoading();
        view.showError(err.getMessage());
    }

    public void login(ProgressEvent.ProgressDetail extra) {
        view.showLoading();
        // subscribeOn puts the network call on the io scheduler, and observeOn delivers the result
        // to the main thread, where the handlers touch the view. The same extra travels with the
        // success action so handleBindResult can reuse it.
        addSubscription(service.loginByType(extra.percent, extra.message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        LoginSuccessAction2.create(this, extra),
                        LoginFailureAction.create(this)
                ));
    }

    public void thirdPartyLogin(SHARE_MEDIA shareMedia) {
        view.showLoading();
        // There is no direct result: the loading indicator stays visible until authListener
        // reaches login, onError or onCancel.
        UMShareAPI.get(view.getActivity()).getPlatformInfo(view.getActivity(), shareMedia, authListener);
    }

    public void smsLogin(String phone) {
        view.showLoading();
        // On success, SmsLoginSuccessAction carries the phone to handleSmsResult; on error,
        // LoginErrorAction routes the failure to handleBindError.
        addSubscription(service.sendSmsCode(phone, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        SmsLoginSuccessAction.create(this, phone),
                        LoginErrorAction.create(this)
                ));
    }
}
