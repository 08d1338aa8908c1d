/*
 * Shared, stateless error callback for markBookRead in loadBookList; it forwards to a static
 * presenter method that discards the throwable.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action1;

final class IgnoreLoadErrorAction implements Action1<Throwable> {
    private static final IgnoreLoadErrorAction INSTANCE = new IgnoreLoadErrorAction();

    private IgnoreLoadErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        MainPresenter.ignoreLoadError(throwable);
    }
}
