/*
 * Builds AutoCompletePresenter instances for Dagger. Each get call creates a new presenter around
 * the BookDataSource that serviceProvider returns at that moment. It then runs the members
 * injector on that presenter and returns the same instance, so callers never share a presenter.
 */
package com.rendatra.novel.ui.search;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AutoCompletePresenterFactory implements Factory<AutoCompletePresenter> {
    private final MembersInjector<AutoCompletePresenter> membersInjector;
    private final Provider<BookDataSource> serviceProvider;

    public AutoCompletePresenterFactory(MembersInjector<AutoCompletePresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static Factory<AutoCompletePresenter> create(MembersInjector<AutoCompletePresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
        return new AutoCompletePresenterFactory(membersInjector, serviceProvider);
    }

    @Override
    public AutoCompletePresenter get() {
        // Constructor injection comes first, and member injection then runs on the presenter that
        // is already built, before it is returned.
        return MembersInjectors.injectMembers(membersInjector, new AutoCompletePresenter(serviceProvider.get()));
    }
}
