package com.rendatra.novel.utils;

import android.widget.Toast;

import com.rendatra.novel.XApplication;

/**
 * Short toasts shown through the application context.
 */
public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(XApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
