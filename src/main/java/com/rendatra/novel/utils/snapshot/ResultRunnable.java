/*
 * Delivers a capture outcome on the main thread. captureAndSave posts it with a bitmap alone, with
 * an exception alone when rendering failed, or with both when only saving failed.
 */
package com.rendatra.novel.utils.snapshot;

import android.graphics.Bitmap;

final class ResultRunnable implements Runnable{
    private final ViewSnapshotter.ResultCallback callback;
    private final Exception error;
    private final Bitmap bitmap;

    private ResultRunnable(ViewSnapshotter.ResultCallback callback, Exception error, Bitmap bitmap){
        this.callback = callback;
        this.error = error;
        this.bitmap = bitmap;
    }
    
    public static Runnable create(ViewSnapshotter.ResultCallback callback, Exception error, Bitmap bitmap){
        return new ResultRunnable(callback, error, bitmap);
    }
    
    @Override
    public void run() {
        ViewSnapshotter.notifyResult(callback, error, bitmap);
    }
}
