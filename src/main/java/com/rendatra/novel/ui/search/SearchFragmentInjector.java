/*
 * Injects a presenter into a SearchFragment for Dagger: after a null check, the fragment and the
 * stored SearchFragmentPresenter provider go to FragmentInjector.injectPresenter.
 */
package com.rendatra.novel.ui.search;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchFragmentInjector implements MembersInjector {
    private final Provider<SearchFragmentPresenter> presenterProvider;

    public SearchFragmentInjector(Provider<SearchFragmentPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchFragment> create(Provider<SearchFragmentPresenter> presenterProvider) {
        return new SearchFragmentInjector(presenterProvider);
    }

    /**
     * A null fragment fails here before FragmentInjector is reached; injectMembers casts first, so
     * a wrong type fails earlier with ClassCastException.
     */
    public void injectFields(SearchFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentInjector.injectPresenter(instance, presenterProvider);
    }

    @Override
    public void injectMembers(Object member) {
        this.injectFields((SearchFragment) member);
    }
}
