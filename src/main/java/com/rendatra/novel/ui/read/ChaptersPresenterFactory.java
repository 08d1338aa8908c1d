/*
 * Creates chapters presenters for dependency injection: each get or newPresenter call takes a
 * BookDataSource from the provider, passes it to a new ChaptersPresenter and then lets the members
 * injector fill its injected fields, so every call returns a fresh instance.
 */
package com.rendatra.novel.ui.read;

import com.x.service.api.BookDataSource;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChaptersPresenterFactory implements Factory {
    private final MembersInjector<ChaptersPresenter> membersInjector;
    private final Provider<BookDataSource> serviceProvider;

    public ChaptersPresenterFactory(MembersInjector<ChaptersPresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
        // These checks run only when Java assertions are enabled; otherwise null arguments are
        // stored as given.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (serviceProvider != null);
        this.serviceProvider = serviceProvider;
    }

    public static Factory<ChaptersPresenter> create(MembersInjector<ChaptersPresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
        return new ChaptersPresenterFactory(membersInjector, serviceProvider);
    }

    public ChaptersPresenter newPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new ChaptersPresenter(serviceProvider.get()));
    }

    @Override
    public Object get() {
        return newPresenter();
    }
}
