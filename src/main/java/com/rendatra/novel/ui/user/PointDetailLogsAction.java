/*
 * Rx success callback for one page of point logs. It keeps the page it was created for, so that
 * PointDetailPresenter.onLogsLoaded can tell the first page (0) from later pages when the response
 * arrives.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.user.PointLogs;

import rx.functions.Action1;

final class PointDetailLogsAction implements Action1<PointLogs> {
    private final PointDetailPresenter presenter;
    private final int page;

    private PointDetailLogsAction(PointDetailPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<PointLogs> create(PointDetailPresenter presenter, int page) {
        return new PointDetailLogsAction(presenter, page);
    }

    @Override
    public void call(PointLogs logs) {
        presenter.onLogsLoaded(page, logs);
    }
}
