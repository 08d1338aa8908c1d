/*
 * Error callback for requestVersion; onError shows the ApiException's message, or a
 * connection-failure text for any other throwable, and logs it.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class ShowErrorAction implements Action1<Throwable> {
    private final MainPresenter presenter;

    private ShowErrorAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(MainPresenter presenter) {
        return new ShowErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onError(throwable);
    }
}
