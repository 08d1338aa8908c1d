/*
 * Supplies a new SearchActivityPresenter on each get call. The presenter takes no constructor
 * arguments, so the only setup is the stored members injector, which runs on the instance before
 * it is returned.
 */
package com.rendatra.novel.ui.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchActivityPresenterFactory implements Factory<SearchActivityPresenter> {
    private final MembersInjector<SearchActivityPresenter> presenterProvider;

    public SearchActivityPresenterFactory(MembersInjector<SearchActivityPresenter> presenterProvider) {
        // Checked only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<SearchActivityPresenter> create(MembersInjector<SearchActivityPresenter> presenterProvider) {
        return new SearchActivityPresenterFactory(presenterProvider);
    }

    @Override
    public SearchActivityPresenter get() {
        return MembersInjectors.injectMembers(presenterProvider, new SearchActivityPresenter());
    }
}
