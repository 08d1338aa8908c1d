/*
 * Produces an AppBrowserPresenter on each get by constructing one and running it through
 * MembersInjectors.injectMembers with the injector given at construction, returning that call's
 * result. Nothing is cached, so every call constructs a new presenter.
 */
package com.x.mvp.appbrowser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBrowserModule_AppBrowserPresenterFactory implements Factory<AppBrowserPresenter> {
    private final MembersInjector<AppBrowserPresenter> presenterMembersInjector;

    public AppBrowserModule_AppBrowserPresenterFactory(MembersInjector<AppBrowserPresenter> presenterMembersInjector) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
    }

    public static Factory<AppBrowserPresenter> create(MembersInjector<AppBrowserPresenter> presenterMembersInjector) {
        return new AppBrowserModule_AppBrowserPresenterFactory(presenterMembersInjector);
    }

    @Override
    public AppBrowserPresenter get() {
        return MembersInjectors.injectMembers(presenterMembersInjector, new AppBrowserPresenter());
    }
}
