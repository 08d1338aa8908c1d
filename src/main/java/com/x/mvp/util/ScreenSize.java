package com.x.mvp.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size in px, read from the system resources, so no context is needed.
 */
public class ScreenSize {

    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
