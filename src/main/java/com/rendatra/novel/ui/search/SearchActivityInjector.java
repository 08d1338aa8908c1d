/*
 * Injects a presenter into a SearchActivity for Dagger: after a null check, the activity and the
 * stored SearchActivityPresenter provider go to ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.search;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchActivityInjector implements MembersInjector {
    private final Provider<SearchActivityPresenter> presenterProvider;

    public SearchActivityInjector(Provider<SearchActivityPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchActivityPresenter> presenterProvider) {
        return new SearchActivityInjector(presenterProvider);
    }

    public void injectFields(SearchActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }

    @Override
    public void injectMembers(Object member) {
        // A null member passes this cast and is rejected by injectFields; an argument of any other
        // type throws ClassCastException here.
        this.injectFields((SearchActivity) member);
    }
}
