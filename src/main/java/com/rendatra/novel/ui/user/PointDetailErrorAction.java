/*
 * Rx error callback for point log requests; forwards the Throwable to
 * PointDetailPresenter.showError, which clears the loading and refresh indicators and may show a
 * message.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class PointDetailErrorAction implements Action1<Throwable> {
    private final PointDetailPresenter presenter;

    private PointDetailErrorAction(PointDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> of(PointDetailPresenter presenter) {
        return new PointDetailErrorAction(presenter);
    }

    @Override
    public void call(Throwable error) {
        presenter.showError(error);
    }
}
