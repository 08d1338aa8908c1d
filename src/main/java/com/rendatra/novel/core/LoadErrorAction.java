/*
 * Shared stateless Action1 used as the error handler of TaskTimer.reloadTask; it passes each
 * failure to TaskTimer.handleLoadError, which discards it.
 */
package com.rendatra.novel.core;

import rx.functions.Action1;

final class LoadErrorAction
        implements Action1<Throwable> {
    private static final LoadErrorAction instance = new LoadErrorAction();

    private LoadErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return LoadErrorAction.instance;
    }

    @Override
    public void call(Throwable object) {
        TaskTimer.handleLoadError((Throwable) object);
    }
}
