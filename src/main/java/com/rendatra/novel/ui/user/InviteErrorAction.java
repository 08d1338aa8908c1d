/*
 * Rx error callback that forwards any Throwable from the invite request to
 * InvitePresenter.showError, which hides loading and chooses what message to show.
 */
package com.rendatra.novel.ui.user;

import rx.functions.Action1;

final class InviteErrorAction implements Action1<Throwable> {
    private final InvitePresenter presenter;

    private InviteErrorAction(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> of(InvitePresenter presenter) {
        return new InviteErrorAction(presenter);
    }

    @Override
    public void call(Throwable error) {
        presenter.showError(error);
    }
}
