/*
 * Rx success callback that hands the loaded Invites to InvitePresenter.showInvites, which hides
 * the loading view and displays them; it holds only the presenter passed to of.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.user.Invites;

import rx.functions.Action1;

final class InvitesSuccessAction implements Action1<Invites> {
    private final InvitePresenter presenter;

    private InvitesSuccessAction(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Invites> of(InvitePresenter presenter) {
        return new InvitesSuccessAction(presenter);
    }

    @Override
    public void call(Invites invites) {
        presenter.showInvites(invites);
    }
}
