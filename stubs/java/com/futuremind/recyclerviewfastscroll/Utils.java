package com.futuremind.recyclerviewfastscroll;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the unserved recyclerviewfastscroll library: view helper used by the indicators.
 */
public class Utils {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
