package com.x.mvp.util;

import android.app.Application;

/**
 * App-wide cache helper, one per AppComponent, bound to the application context.
 */
public class CacheHelper {
    private final Application application;

    public CacheHelper(Application application) {
        this.application = application;
    }
}
