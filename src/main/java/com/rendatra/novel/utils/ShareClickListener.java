package com.rendatra.novel.utils;

import android.view.View;

/**
 * The share targets of DialogUtil.showShareDialog; a caller overrides those it offers.
 */
public abstract class ShareClickListener {

    public void onWeixinClick(View v) {
    }

    public void onWeixinCircleClick(View v) {
    }

    public void onQqClick(View v) {
    }

    public void onQzoneClick(View v) {
    }

    public void onSinaClick(View v) {
    }
}
