/*
 * Supplies CacheHelper to the application graph: each get takes an Application from the given
 * provider and hands it to AppModule.provideCacheHelper. That method constructs a helper, so every
 * call to get returns a new CacheHelper.
 */
package com.x.mvp.di.module;

import android.app.Application;

import com.x.mvp.util.CacheHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCacheHelperFactory implements Factory<CacheHelper> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AppModule_ProvideCacheHelperFactory(AppModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<CacheHelper> create(AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_ProvideCacheHelperFactory(module, applicationProvider);
    }

    @Override
    public CacheHelper get() {
        // The Application is fetched from applicationProvider on every call before the module
        // builds the helper, and the helper is then checked for null.
        return Preconditions.checkNotNull(module.provideCacheHelper(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
