/*
 * Rx success callback for one goods page; it carries the page number it was created with, so
 * PointPresenter.onGoodsLoaded can choose between replacing and appending the list.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.user.GoodsList;

import rx.functions.Action1;

final class PointGoodsAction implements Action1<GoodsList> {
    private final PointPresenter presenter;
    private final int page;

    private PointGoodsAction(PointPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<GoodsList> create(PointPresenter presenter, int page) {
        return new PointGoodsAction(presenter, page);
    }

    @Override
    public void call(GoodsList goods) {
        presenter.onGoodsLoaded(page, goods);
    }
}
