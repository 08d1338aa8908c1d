/*
 * Drives the invite screen. loadInvites fetches invites on an IO thread and delivers them on the
 * main thread to showInvites or showError through the two Action1 wrappers. The share methods
 * build one Umeng web link from the current user and launch sharing with it. webMedia is built
 * once by getShareMedia and then reused, so its title, description and invite URL are fixed at
 * first build. Both share and showShareDialog do nothing while there is no current user.
 */
package com.rendatra.novel.ui.user;

import android.text.TextUtils;

import com.latiaodushu.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.x.mvp.base.a.BasePresenter;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.user.Invites;
import com.x.service.entity.user.UserInfo;
import com.rendatra.novel.utils.NetworkUtils;
import com.rendatra.novel.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class InvitePresenter extends BasePresenter<InviteActivity> {
    BookDataSource service;

    InvitePresenter(BookDataSource service) {
        this.service = service;
    }

    void showInvites(Invites invites) {
        this.view.hideLoading();
        this.view.showInvites(invites);
    }

    //显示网络错误信息
    void showError(Throwable error) {
        this.view.hideLoading();
        // ApiException messages are shown as they are; other errors show a message only when the
        // device is offline, and are otherwise dropped after loading is hidden.
        if (error instanceof ApiException) {
            this.view.showMessage(error.getMessage());
        } else {
            if (!NetworkUtils.isNetworkAvailable(this.view.getBaseContext())) {
                this.view.showMessage("网络不可用，请检查网络");
            }
        }
    }

    public void loadInvites() {
        this.view.showLoading();
        // Registered through addSubscription; observing on the main thread matters because both
        // callbacks update the view.
        this.addSubscription(service.getInvites()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(InvitesSuccessAction.of(this), InviteErrorAction.of(this)));
    }

    /**
     * Cached share payload; stays null until getShareMedia first finds a current user.
     */
    UMWeb webMedia;

    public void share(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        if (getShareMedia() == null) {
            return;
        }
        // Passes the cached webMedia field, which the getShareMedia call above has filled.
        new ShareAction(this.view).withText(getShareDesc()).withMedia(webMedia).setPlatform(platform).setCallback(shareListener).share();
    }


    public String getShareTitle() {
        UserInfo.User user = this.service.getCurrentUser();
        // Falls back to a fixed title when there is no user or its shareTitle is null or empty.
        if (user == null || TextUtils.isEmpty(user.shareTitle)) {
            return "新人有好礼";
        }
        return user.shareTitle;
    }

    public String getShareDesc() {
        UserInfo.User user = this.service.getCurrentUser();
        if (user == null || TextUtils.isEmpty(user.shareDesc)) {
            return "免费小说大全App，终生免费看小说";
        }
        return user.shareDesc;
    }

    public UMWeb getShareMedia() {
        if (webMedia != null) {
            return webMedia;
        }
        UserInfo.User user = this.service.getCurrentUser();
        if (user == null) {
            return null;
        }
        UMImage img = new UMImage(this.view, R.drawable.share_app_icon);
        // Title and description are read only now, so later changes to the user's share fields do
        // not reach the cached object.
        webMedia = new UMWeb(user.inviteUrl, getShareTitle(), getShareDesc(), img);
        return webMedia;
    }

    public void showShareDialog() {
        UMWeb web = getShareMedia();
        if (web != null) {
            new ShareAction(this.view).withText(getShareDesc()).withMedia(webMedia)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
                    .setCallback(shareListener)
                    .open();
        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享取消");
        }
    };
}
