/*
 * Shared, stateless success callback for the start-up report in registerDevice; whatever the
 * report emits is passed to a static no-op.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class IgnoreObjectAction implements Action1<Object> {
    private static final IgnoreObjectAction INSTANCE = new IgnoreObjectAction();

    private IgnoreObjectAction() {
    }

    public static Action1<Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        MainPresenter.ignoreResult(throwable);
    }
}
