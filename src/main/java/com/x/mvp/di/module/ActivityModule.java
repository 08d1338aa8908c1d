package com.x.mvp.di.module;

import android.app.Activity;

/**
 * Supplies the activity an ActivityComponent was created for.
 */
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }
}
