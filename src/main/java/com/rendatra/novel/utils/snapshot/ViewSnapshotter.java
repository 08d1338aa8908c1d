package com.rendatra.novel.utils.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * 辅助类，截取View显示的内容，并将其保存在本地Bitmap文件中。
 */
public class ViewSnapshotter {

    private HandlerThread workerThread = new HandlerThread(ViewSnapshotter.class
            .getSimpleName());
    private Handler workerHandler;
    private Handler mainHandler;
    
    private ViewSnapshotter(){
        // start workerThread Thread.
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }
    
    
    /**
     * 获取相应的Bitmap
     * @param view View通过xml配置的宽度高度
     * @return 
     */
    private Bitmap renderView(View view){
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        // Layout the sizes and positions of the view.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static ViewSnapshotter instance = null;

    public static ViewSnapshotter getInstance() {
        if (instance == null) {
            synchronized (ViewSnapshotter.class) {
                if (instance == null) {
                    instance = new ViewSnapshotter();
                }
            }
        }
        return instance;
    }

    public interface ResultCallback {
        void onResult(Throwable error, Bitmap result);
    }
    
    static void notifyError(ResultCallback callback, Exception e){
        notifyResult(callback, e, null);
    }
    
    private void postToMain(Runnable runnable){
        mainHandler.post(runnable);
    }
    
    static void notifyResult(ResultCallback callback, Exception e, Bitmap bitmap){
        callback.onResult(e, bitmap);
    }

    /**
     * Captures the view and save into a local bitmap in another thread.
     * 
     * @param task
     * @param callback
     */
    final void captureAndSave(ShareViewTask task, ResultCallback callback) {
        final View view = task.getView();
        Bitmap bitmap = null;
        Exception exp = null;

        try {
            bitmap = renderView(view);
            String filePath = task.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                boolean saved = BitmapUtil.saveBitmap(bitmap, filePath);
                if (!saved) {
                    exp = new RuntimeException("pic save failed");
                }
            }
        } catch (Exception e) {
            exp = e;
            exp.printStackTrace();
        }

        if (callback != null) {
            // Returns the bitmap or possible exceptions in main thread.
            mainHandler.post(ResultRunnable.create(callback, exp, bitmap));
        }
    }
    
    final void buildView(ShareViewTask task, ResultCallback callback){
        try {
            task.fillView(callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Returns the exception in main thread.
                postToMain(ErrorRunnable.create(callback, e));
            }
        }
    }

    /**
     * Enqueue a builing job, to fill the ViewGroup.
     * 
     * @param task
     * @param callback
     */
    public void enqueueBuild(final ShareViewTask task, final ResultCallback callback) {
        workerHandler.post(FillRunnable.create(this, task, callback));
    }

    /**
     * Enqueue a job, making a bitmap of the view and save it to local file.
     * 
     * @param task
     * @param callback
     */
    public void enqueueCapture(final ShareViewTask task, final ResultCallback callback) {
        workerHandler.post(CaptureRunnable.create(this, task, callback));
    }
}
