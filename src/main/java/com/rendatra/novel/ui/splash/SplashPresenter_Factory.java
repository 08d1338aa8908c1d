/*
 * Dagger factory for SplashPresenter: each get builds a new presenter from the BookDataSource the
 * provider currently gives, then runs the members injector over it and returns the result of
 * MembersInjectors.injectMembers.
 */
package com.rendatra.novel.ui.splash;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> presenterMembersInjector;
    private final Provider<BookDataSource> dataServiceProvider;

    public SplashPresenter_Factory(MembersInjector<SplashPresenter> chapterPresenterMembersInjector, Provider<BookDataSource> chapterAdapterProvider) {
        // These asserts only check for null when JVM assertions are enabled; otherwise null
        // arguments are stored as given.
        assert chapterPresenterMembersInjector != null;
        presenterMembersInjector = chapterPresenterMembersInjector;
        assert chapterAdapterProvider != null;
        dataServiceProvider = chapterAdapterProvider;
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> chapterPresenterMembersInjector, Provider<BookDataSource> chapterAdapterProvider) {
        return new SplashPresenter_Factory(chapterPresenterMembersInjector, chapterAdapterProvider);
    }

    @Override
    public SplashPresenter get() {
        return MembersInjectors.injectMembers(presenterMembersInjector, new SplashPresenter(dataServiceProvider.get()));
    }

}
