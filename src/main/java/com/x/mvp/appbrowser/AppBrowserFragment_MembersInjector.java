/*
 * Injects an AppBrowserFragment: after refusing a null fragment with a NullPointerException,
 * injectMembers passes the fragment and the AppBrowserPresenter provider to
 * FragmentInjector.injectPresenter. The provider is fixed at construction, reached directly or
 * through create.
 */
package com.x.mvp.appbrowser;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppBrowserFragment_MembersInjector implements MembersInjector<AppBrowserFragment> {
    private final Provider<AppBrowserPresenter> presenterProvider;

    public AppBrowserFragment_MembersInjector(Provider<AppBrowserPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppBrowserFragment> create(Provider<AppBrowserPresenter> presenterProvider) {
        return new AppBrowserFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AppBrowserFragment instance) {
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        FragmentInjector.injectPresenter(instance, presenterProvider);
    }
}
