/*
 * Rx success callback that hands each fetched AdFreeConfig to saveAdFreeConfig on the presenter,
 * which passes it to the main view; create binds one presenter per instance.
 */
package com.rendatra.novel.ui.main;

import com.x.service.entity.user.AdFreeConfig;

import rx.functions.Action1;

final class AdFreeConfigAction implements Action1<AdFreeConfig> {
    private final MainPresenter presenter;

    private AdFreeConfigAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<AdFreeConfig> create(MainPresenter presenter) {
        return new AdFreeConfigAction(presenter);
    }

    @Override
    public void call(AdFreeConfig config) {
        presenter.saveAdFreeConfig(config);
    }
}
