/*
 * Rx error callback for the user-info request in PointPresenter; routes the Throwable to
 * showMessageError, which shows ApiException.getMsg rather than getMessage.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class PointErrorAction implements Action1<Throwable> {
    private final PointPresenter presenter;

    private PointErrorAction(PointPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> of(PointPresenter presenter) {
        return new PointErrorAction(presenter);
    }

    @Override
    public void call(Throwable error) {
        presenter.showMessageError(error);
    }
}
