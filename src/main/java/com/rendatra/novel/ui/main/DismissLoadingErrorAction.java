/*
 * Error callback for the user-book sync in syncUserBooks; it routes the failure to onLoadError,
 * which only hides the loading indicator and shows no message.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class DismissLoadingErrorAction implements Action1<Throwable> {
    private final MainPresenter presenter;

    private DismissLoadingErrorAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(MainPresenter presenter) {
        return new DismissLoadingErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onLoadError(throwable);
    }
}
