/*
 * Rx success callback for the user-info request; hands the UserInfo to PointPresenter.onUserInfo,
 * which hides loading and passes userInfo.user to the activity to update the points.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.user.UserInfo;

import rx.functions.Action1;

final class PointUserInfoAction implements Action1<UserInfo> {
    private final PointPresenter presenter;

    private PointUserInfoAction(PointPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<UserInfo> of(PointPresenter presenter) {
        return new PointUserInfoAction(presenter);
    }

    @Override
    public void call(UserInfo userInfo) {
        presenter.onUserInfo(userInfo);
    }
}
