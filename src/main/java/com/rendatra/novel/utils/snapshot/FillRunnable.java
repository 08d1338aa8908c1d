/*
 * Wraps one fill request for the snapshotter's worker thread. enqueueBuild posts it, run calls the
 * task's fillView, and any exception that fillView throws goes to the callback on the main thread.
 */
package com.rendatra.novel.utils.snapshot;

final class FillRunnable implements Runnable{
    private final ViewSnapshotter snapshotter;
    private final ShareViewTask task;
    private final ViewSnapshotter.ResultCallback callback;

    private FillRunnable(ViewSnapshotter snapshotter, 
            ShareViewTask task,
            ViewSnapshotter.ResultCallback callback){
        this.snapshotter = snapshotter;
        this.task = task;
        this.callback = callback;
    }
    
    public static Runnable create(ViewSnapshotter snapshotter, 
            ShareViewTask task,
            ViewSnapshotter.ResultCallback callback){
        return new FillRunnable(snapshotter, task, callback);
    }
    
    @Override
    public void run() {
        snapshotter.buildView(task, callback);
    }
}
