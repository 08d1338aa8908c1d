/*
 * Injects a presenter into a HotwordFragment for Dagger by passing the fragment and the stored
 * HotwordPresenter provider to FragmentInjector.injectPresenter after a null check.
 */
package com.rendatra.novel.ui.search;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HotwordFragmentInjector implements MembersInjector {
    private final Provider<HotwordPresenter> presenterProvider;

    public HotwordFragmentInjector(Provider<HotwordPresenter> presenterProvider) {
        // This check runs only when Java assertions are enabled; otherwise a null provider is
        // stored as given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HotwordFragment> create(Provider<HotwordPresenter> presenterProvider) {
        return new HotwordFragmentInjector(presenterProvider);
    }

    public void injectFields(HotwordFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentInjector.injectPresenter(instance, presenterProvider);
    }

    @Override
    public void injectMembers(Object member) {
        this.injectFields((HotwordFragment) member);
    }
}
