/*
 * Adapts the presenter to an RxJava Action1: each value the stream delivers is cast to Base and
 * passed to onTaskRewardSuccess, so a value of another type fails with ClassCastException.
 */
package com.rendatra.novel.ui.main;

import com.x.service.entity.Base;

import rx.functions.Action1;

final class BaseConsumer implements Action1 {
    private final UserPresenter presenter;

    private BaseConsumer(UserPresenter userPresenter) {
        this.presenter = userPresenter;
    }

    public static Action1 create(UserPresenter userPresenter) {
        return new BaseConsumer(userPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onTaskRewardSuccess((Base) obj);
    }
}
