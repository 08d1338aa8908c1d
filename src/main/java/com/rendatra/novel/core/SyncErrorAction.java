/*
 * Shared stateless Action1 used as the error handler of TaskTimer.loadTask; each failure goes to
 * TaskTimer.handleSyncError, which discards it, so completeTask does not run.
 */
package com.rendatra.novel.core;

import rx.functions.Action1;

final class SyncErrorAction
        implements Action1<Throwable> {
    private static final SyncErrorAction instance = new SyncErrorAction();

    private SyncErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return SyncErrorAction.instance;
    }

    @Override
    public void call(Throwable object) {
        TaskTimer.handleSyncError((Throwable) object);
    }
}
