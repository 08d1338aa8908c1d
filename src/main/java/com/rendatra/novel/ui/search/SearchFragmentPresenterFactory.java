/*
 * Supplies a new SearchFragmentPresenter on each get call and runs the stored members injector on
 * it before returning it. The constructor takes no arguments, so no other dependency is needed.
 */
package com.rendatra.novel.ui.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchFragmentPresenterFactory implements Factory<SearchFragmentPresenter> {
    private final MembersInjector<SearchFragmentPresenter> presenterProvider;

    public SearchFragmentPresenterFactory(MembersInjector<SearchFragmentPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<SearchFragmentPresenter> create(MembersInjector<SearchFragmentPresenter> presenterProvider) {
        return new SearchFragmentPresenterFactory(presenterProvider);
    }

    @Override
    public SearchFragmentPresenter get() {
        // This works only from this package, because the presenter's constructor is
        // package-private.
        return MembersInjectors.injectMembers(presenterProvider, new SearchFragmentPresenter());
    }
}
