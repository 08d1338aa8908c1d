/*
 * Error callback for the user-info request in MainPresenter.loadAdFreeConfig; onAuthError hides
 * loading and, for API error code 6, clears the user.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class LogoutErrorAction implements Action1<Throwable> {
    private final MainPresenter presenter;

    private LogoutErrorAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(MainPresenter presenter) {
        return new LogoutErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onAuthError(throwable);
    }
}
