package com.x.mvp.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Display measures and unit conversion.
 */
public class DisplayUtils {

    /**
     * dp to px, rounded.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * {width, height} of the screen in px.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * The Android API level of this device.
     */
    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }
}
