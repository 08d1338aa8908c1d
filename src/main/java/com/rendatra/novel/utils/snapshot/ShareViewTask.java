package com.rendatra.novel.utils.snapshot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 将自定义的ViewGroup用作分享，该对象用于描述ViewGroup应被如何填充以及其如何被保存至本地。
 * 当依附于ViewSnapshotter进行ViewGroup渲染时，会调用其回调方法。
 */
public abstract class ShareViewTask {
    private ViewSnapshotter snapshotter;
    protected String filePath;
    protected Context context;
    protected ViewGroup container;
    
    public ShareViewTask(ViewGroup container){
        this.context = container.getContext();
        this.container = container;
        snapshotter = ViewSnapshotter.getInstance();
    }

    /**
     * @return A fully inflated view that will be used for saving to a local
     *         file.
     */
    abstract public View getView();

    /**
     * Fills the view with its content.
     * 
     * @param callback
     */
    abstract protected void fillView(ViewSnapshotter.ResultCallback callback) throws Exception;

    /**
     * @return The absolute path where the Bitmap should be saved. Returns
     *          <code>null</code> if this view won't be saved into a bitmap.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Requests the snapshotter to capture the view, and save into file.
     * 
     * @param callback
     */
    protected void requestSave(final ViewSnapshotter.ResultCallback callback) {
        snapshotter.enqueueCapture(this, callback);
    }
}
