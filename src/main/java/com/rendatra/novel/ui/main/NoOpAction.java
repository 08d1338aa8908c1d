/*
 * Shared completion callback for the user-book sync in syncUserBooks; completion only runs a
 * static no-op.
 */
package com.rendatra.novel.ui.main;

import rx.functions.Action0;

final class NoOpAction implements Action0 {
    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        MainPresenter.noOp();
    }
}
