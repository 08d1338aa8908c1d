/*
 * Shared, stateless error callback for the start-up report in registerDevice; the failure goes to
 * a static method that does nothing.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class IgnoreErrorAction implements Action1<Throwable> {
    private static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        MainPresenter.ignoreError(throwable);
    }
}
