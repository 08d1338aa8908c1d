/*
 * Success callback for requestVersion: it casts each emitted object to Version, so any other type
 * throws ClassCastException, and passes it to checkVersion.
 */
package com.rendatra.novel.ui.main;

import com.x.service.entity.Version;

import rx.functions.Action1;

final class CheckVersionAction implements Action1<Object> {
    private final MainPresenter presenter;

    private CheckVersionAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Object> create(MainPresenter presenter) {
        return new CheckVersionAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.checkVersion((Version) o);
    }
}
