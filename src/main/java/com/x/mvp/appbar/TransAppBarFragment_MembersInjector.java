/*
 * Injects a TransAppBarFragment through FragmentInjector.injectPresenter, giving it the same
 * AppBarPresenter provider type the other app bar fragments use. The provider is stored once, via
 * create or the constructor, and each injectMembers call first throws a NullPointerException for a
 * null fragment.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransAppBarFragment_MembersInjector implements MembersInjector<TransAppBarFragment> {
    private final Provider<AppBarPresenter> presenterProvider;

    public TransAppBarFragment_MembersInjector(Provider<AppBarPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TransAppBarFragment> create(Provider<AppBarPresenter> presenterProvider) {
        return new TransAppBarFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TransAppBarFragment instance) {
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        FragmentInjector.injectPresenter(instance, presenterProvider);
    }
}
