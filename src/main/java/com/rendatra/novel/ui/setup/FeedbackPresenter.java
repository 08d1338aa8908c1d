/*
 * Checks the optional contact and sends feedback through BookDataSource.logEvent. The request runs
 * on the io scheduler and its outcome is delivered on the main thread to onSubmitSuccess or
 * onSubmitError, which both clear the loading state the submit started.
 */
package com.rendatra.novel.ui.setup;

import android.text.TextUtils;

import com.x.mvp.base.a.BasePresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.Base;

import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class FeedbackPresenter extends BasePresenter<FeedbackActivity> {
    BookDataSource service;

    FeedbackPresenter(BookDataSource service) {
        this.service = service;
    }

    void onSubmitSuccess(Base base) {
        view.hideLoading();
        view.showToast("谢谢您的反馈");
        view.finish();
    }

    void onSubmitError(Throwable e) {
        view.hideLoading();
        view.showToast(e.getMessage());
    }

    public static boolean isEmail(String email) {
        if (email == null || "".equals(email)) return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); // 简单匹配
        return p.matcher(email).matches();
    }

    public static boolean isPhone(String strPhone) {
        if (strPhone == null || "".equals(strPhone)) return false;
        // Eleven digits starting with 1; for example 13812345678 passes as 1, 3, 8 and then eight
        // more digits.
        Pattern p = Pattern.compile("^1[3|4|5|8][0-9]\\d{8}$"); // 验证手机号
        return p.matcher(strPhone).matches();
    }

    public static boolean isQq(String strQq) {
        // Five to fifteen digits with a non-zero first digit: 12345 passes, while 01234 and 1234
        // fail.
        Pattern p = Pattern.compile("[1-9][0-9]{4,14}"); // 验证QQ号
        return p.matcher(strQq).matches();
    }

    public void submitFeedback(String type, String content, String contact) {
        //联系方式可不填，填写时须为邮箱、手机号或QQ号
        if (TextUtils.isEmpty(contact) || isEmail(contact) || isPhone(contact) || isQq(contact)) {
            view.showLoading();
            addSubscription(service.logEvent(type, content, contact).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(FeedbackSuccessAction.create(this), FeedbackErrorAction.create(this)));
        } else view.showToast("请输入正确的联系方式");
    }

}
