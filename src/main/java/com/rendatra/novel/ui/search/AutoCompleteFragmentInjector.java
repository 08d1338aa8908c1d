/*
 * Injects a presenter into an AutoCompleteFragment for Dagger: create stores the provider, and
 * each injectMembers call checks the fragment for null and hands it, with that provider, to
 * FragmentInjector.injectPresenter.
 */
package com.rendatra.novel.ui.search;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AutoCompleteFragmentInjector implements MembersInjector {
    private final Provider<AutoCompletePresenter> presenterProvider;

    public AutoCompleteFragmentInjector(Provider<AutoCompletePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AutoCompleteFragment> create(Provider<AutoCompletePresenter> presenterProvider) {
        return new AutoCompleteFragmentInjector(presenterProvider);
    }

    public void injectFields(AutoCompleteFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentInjector.injectPresenter(instance, presenterProvider);
    }

    @Override
    public void injectMembers(Object member) {
        // A null member passes this cast and is rejected by injectFields; an argument of any other
        // type throws ClassCastException here.
        this.injectFields((AutoCompleteFragment) member);
    }
}
