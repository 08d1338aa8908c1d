package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the unserved Umeng share SDK: an image to share, given as a URL, a bitmap or a
 * drawable resource id, with an optional thumbnail.
 */
public class UMImage {
    private String url;
    private Bitmap bitmap;
    private int resId;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
