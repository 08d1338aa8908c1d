/*
 * Builds an AppBarPresenter on each get: it constructs a new presenter, passes it with the stored
 * members injector to MembersInjectors.injectMembers, and returns that call's result. No instance
 * is kept, so repeated calls each construct one.
 */
package com.x.mvp.appbar;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppBarModule_AppBarPresenterFactory implements Factory<AppBarPresenter> {
    private final MembersInjector<AppBarPresenter> presenterMembersInjector;

    public AppBarModule_AppBarPresenterFactory(MembersInjector<AppBarPresenter> presenterMembersInjector) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
    }

    public static Factory<AppBarPresenter> create(MembersInjector<AppBarPresenter> presenterMembersInjector) {
        return new AppBarModule_AppBarPresenterFactory(presenterMembersInjector);
    }

    @Override
    public AppBarPresenter get() {
        return MembersInjectors.injectMembers(presenterMembersInjector, new AppBarPresenter());
    }
}
