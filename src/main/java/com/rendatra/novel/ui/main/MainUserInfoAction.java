/*
 * Success callback for the user-info request in MainPresenter.loadAdFreeConfig; handleUserInfo
 * then hides loading and shows userInfo.user, so the emitted UserInfo must not be null.
 */
package com.rendatra.novel.ui.main;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class MainUserInfoAction implements Action1<UserInfo> {
    private final MainPresenter presenter;

    private MainUserInfoAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<UserInfo> create(MainPresenter presenter) {
        return new MainUserInfoAction(presenter);
    }

    @Override
    public void call(UserInfo userInfo) {
        presenter.handleUserInfo(userInfo);
    }
}
