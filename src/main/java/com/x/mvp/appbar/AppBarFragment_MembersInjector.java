/*
 * Injects an AppBarFragment by passing it, with the AppBarPresenter provider held since
 * construction, to FragmentInjector.injectPresenter. The provider arrives through the constructor
 * or the static create, and a null fragment is refused with a NullPointerException before any
 * injection.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppBarFragment_MembersInjector implements MembersInjector<AppBarFragment> {
    private final Provider<AppBarPresenter> presenterProvider;

    public AppBarFragment_MembersInjector(Provider<AppBarPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppBarFragment> create(Provider<AppBarPresenter> presenterProvider) {
        return new AppBarFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AppBarFragment instance) {
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        FragmentInjector.injectPresenter(instance, presenterProvider);
    }
}
