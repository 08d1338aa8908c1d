/*
 * Creates a new HotwordPresenter on each get call, built with the current BookDataSource from
 * serviceProvider. It then passes the presenter through the members injector held in the field
 * named presenterProvider, whose type is MembersInjector, not Provider.
 */
package com.rendatra.novel.ui.search;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HotwordPresenterFactory implements Factory<HotwordPresenter> {
    private final MembersInjector<HotwordPresenter> presenterProvider;
    private final Provider<BookDataSource> serviceProvider;

    public HotwordPresenterFactory(MembersInjector<HotwordPresenter> presenterProvider, Provider<BookDataSource> serviceProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static Factory<HotwordPresenter> create(MembersInjector<HotwordPresenter> presenterProvider, Provider<BookDataSource> serviceProvider) {
        return new HotwordPresenterFactory(presenterProvider, serviceProvider);
    }

    @Override
    public HotwordPresenter get() {
        // MembersInjectors.injectMembers returns the same instance it injected, so the caller gets
        // the newly built presenter.
        return MembersInjectors.injectMembers(presenterProvider, new HotwordPresenter(serviceProvider.get()));
    }
}
