/*
 * Error callback for loadAds; onNetworkError shows a connection message for non-API failures and
 * stays silent for ApiException, logging the throwable either way.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class NetworkErrorAction implements Action1<Throwable> {
    private final MainPresenter presenter;

    private NetworkErrorAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(MainPresenter presenter) {
        return new NetworkErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onNetworkError(throwable);
    }
}
