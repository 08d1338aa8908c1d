/*
 * Builds a ChapterDownloadPresenter for Dagger: get creates a new presenter with the
 * BookDataSource from serviceProvider, then runs presenterInjector on it and returns the injected
 * instance, so each call yields a fresh presenter.
 */
package com.rendatra.novel.ui.download;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChapterDownloadPresenter_Factory implements Factory<ChapterDownloadPresenter> {

    private final MembersInjector<ChapterDownloadPresenter> presenterInjector;
    private final Provider<BookDataSource> serviceProvider;

    public ChapterDownloadPresenter_Factory(MembersInjector<ChapterDownloadPresenter> presenterInjector,
                                               Provider<BookDataSource> serviceProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument is stored
        // and fails later in get.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ChapterDownloadPresenter get() {
        return MembersInjectors.injectMembers(presenterInjector, new ChapterDownloadPresenter(serviceProvider.get()));
    }

    public static Factory<ChapterDownloadPresenter> create(
            MembersInjector<ChapterDownloadPresenter> presenterInjector,
            Provider<BookDataSource> serviceProvider) {
        return new ChapterDownloadPresenter_Factory(presenterInjector, serviceProvider);
    }
}
