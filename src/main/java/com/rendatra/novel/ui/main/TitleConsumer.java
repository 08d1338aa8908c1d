/*
 * Adapts the presenter to an RxJava Action1 that casts each received value to String and forwards
 * it to onVideoEvent; create binds the presenter to the instance.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class TitleConsumer implements Action1 {
    private final UserPresenter presenter;

    private TitleConsumer(UserPresenter userPresenter) {
        this.presenter = userPresenter;
    }

    public static Action1 create(UserPresenter userPresenter) {
        return new TitleConsumer(userPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onVideoEvent((String) obj);
    }
}
