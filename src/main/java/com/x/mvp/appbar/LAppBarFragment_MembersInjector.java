/*
 * Fills in an LAppBarFragment's presenter: injectMembers rejects a null fragment with a
 * NullPointerException, then hands the fragment and the AppBarPresenter provider, fixed when
 * create or the constructor ran, to FragmentInjector.injectPresenter, the same presenter type the
 * other app bar fragments use.
 */
package com.x.mvp.appbar;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LAppBarFragment_MembersInjector implements MembersInjector<LAppBarFragment> {
    private final Provider<AppBarPresenter> presenterProvider;

    public LAppBarFragment_MembersInjector(Provider<AppBarPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LAppBarFragment> create(Provider<AppBarPresenter> presenterProvider) {
        return new LAppBarFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LAppBarFragment instance) {
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        FragmentInjector.injectPresenter(instance, presenterProvider);
    }
}
