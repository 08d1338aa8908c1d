/*
 * Holds one stateless Action1 instance, built when the class loads, that casts each value to
 * Throwable and passes it to the static UserPresenter.ignoreError.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class ThrowableConsumer implements Action1 {
    private static final ThrowableConsumer instance;

    static {
        instance = new ThrowableConsumer();
    }

    private ThrowableConsumer() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        UserPresenter.ignoreError((Throwable) obj);
    }
}
