package com.x.mvp.util;

import android.content.Context;

/**
 * String values in a named preferences file.
 */
public class PrefsUtil {

    /**
     * The stored value, or null when the key is not set.
     */
    public static String getString(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
