/*
 * Injects an AppBrowserActivity by handing it and the AppBrowserPresenter provider to
 * ActivityInjector.injectPresenter. The provider is kept from construction or create, and
 * injectMembers throws a NullPointerException on a null activity before calling ActivityInjector.
 */
package com.x.mvp.appbrowser;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppBrowserActivityMembersInjector implements MembersInjector<AppBrowserActivity> {
    private final Provider<AppBrowserPresenter> presenterProvider;

    public AppBrowserActivityMembersInjector(Provider<AppBrowserPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppBrowserActivity> create(Provider<AppBrowserPresenter> presenterProvider) {
        return new AppBrowserActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AppBrowserActivity instance) {
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
