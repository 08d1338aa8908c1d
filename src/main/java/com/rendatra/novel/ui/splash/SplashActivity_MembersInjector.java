/*
 * Dagger members injector for SplashActivity: it holds a presenter provider and, in injectMembers,
 * passes the activity and that provider to ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.splash;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> presenterProvider;

    public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider) {
        // The assert only runs when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
        return new SplashActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A null activity fails fast with NullPointerException before any injection.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
