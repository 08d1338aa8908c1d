/*
 * Dagger Factory for ChapterAdapter. On every get it pulls a BookDataSource from the service
 * provider, constructs a new adapter with it, and runs the members injector on the result before
 * returning it. The null asserts on both dependencies run only when assertions are enabled.
 */
package com.rendatra.novel.ui.read;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChapterAdapterProvider implements Factory<ChapterAdapter> {

  private final MembersInjector<ChapterAdapter> presenterInjector;
  private final Provider<BookDataSource> serviceProvider;

  public ChapterAdapterProvider(
      final MembersInjector<ChapterAdapter> presenterInjector,
      final Provider<BookDataSource> serviceProvider) {

    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<ChapterAdapter> create(
      final MembersInjector<ChapterAdapter> presenterInjector,
      final Provider<BookDataSource> serviceProvider) {

    return new ChapterAdapterProvider(presenterInjector, serviceProvider);
  }

  /**
   * No caching: each call builds a new adapter, and the service provider is asked again each time.
   */
  @Override public ChapterAdapter get() {

    return MembersInjectors.injectMembers(
        this.presenterInjector, new ChapterAdapter(
            this.serviceProvider.get()));
  }

}
