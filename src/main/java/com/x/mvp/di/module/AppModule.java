package com.x.mvp.di.module;

import android.app.Application;

import com.x.mvp.util.CacheHelper;

/**
 * Supplies the application and the objects built from it for the AppComponent.
 */
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }

    public CacheHelper provideCacheHelper(Application application) {
        return new CacheHelper(application);
    }
}
