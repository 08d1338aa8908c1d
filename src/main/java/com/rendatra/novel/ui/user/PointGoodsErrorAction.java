/*
 * Rx error callback for goods requests; forwards the Throwable to PointPresenter.showError, which
 * hides loading and shows either the server message or an offline message.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class PointGoodsErrorAction implements Action1<Throwable> {
    private final PointPresenter presenter;

    private PointGoodsErrorAction(PointPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> of(PointPresenter presenter) {
        return new PointGoodsErrorAction(presenter);
    }

    @Override
    public void call(Throwable error) {
        presenter.showError(error);
    }
}
