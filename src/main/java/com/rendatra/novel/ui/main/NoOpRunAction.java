/*
 * Shared completion callback for markBookRead in loadBookList; completing only calls a static
 * no-op method.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action0;

final class NoOpRunAction implements Action0 {
    private static final NoOpRunAction INSTANCE = new NoOpRunAction();

    private NoOpRunAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        MainPresenter.noOpRun();
    }
}
