/*
 * Builds MainPresenter instances: each get call takes a BookDataSource from the provider,
 * constructs a new presenter with it and runs the members injector on it before returning, so no
 * presenter is reused.
 */
package com.rendatra.novel.ui.main;

import com.x.service.api.BookDataSource;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> membersInjector;
    private final Provider<BookDataSource> apiProvider;

    public MainPresenterFactory(MembersInjector<MainPresenter> membersInjector, Provider<BookDataSource> apiProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        // Both asserts are checked only with Java assertions enabled; without them null arguments
        // are stored as given.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector, Provider<BookDataSource> apiProvider) {
        return new MainPresenterFactory(membersInjector, apiProvider);
    }

    public MainPresenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new MainPresenter(apiProvider.get()));
    }

    @Override
    public MainPresenter get() {
        return createPresenter();
    }
}
