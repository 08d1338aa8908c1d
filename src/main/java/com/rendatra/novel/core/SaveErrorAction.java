/*
 * Shared stateless Action1 used as the error handler of TaskTimer.reportTask; each failure goes to
 * TaskTimer.handleSaveError, which discards it, so the task stays at the head and is reported
 * again on the next tick.
 */
package com.rendatra.novel.core;

import rx.functions.Action1;

final class SaveErrorAction
        implements Action1<Throwable> {
    private static final SaveErrorAction instance = new SaveErrorAction();

    private SaveErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return SaveErrorAction.instance;
    }

    @Override
    public void call(Throwable object) {
        TaskTimer.handleSaveError((Throwable) object);
    }
}
