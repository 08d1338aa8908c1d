/*
 * Carries the exception from a failed view fill to the main thread. buildView posts it on the main
 * handler, and run gives the callback that error with a null bitmap.
 */
package com.rendatra.novel.utils.snapshot;

final class ErrorRunnable implements Runnable{
    private final ViewSnapshotter.ResultCallback callback;
    private final Exception error;

    private ErrorRunnable(ViewSnapshotter.ResultCallback callback, Exception error){
        this.callback = callback;
        this.error = error;
    }
    
    public static Runnable create(ViewSnapshotter.ResultCallback callback, Exception error){
        return new ErrorRunnable(callback, error);
    }
    
    @Override
    public void run() {
        ViewSnapshotter.notifyError(callback, error);
    }
}
