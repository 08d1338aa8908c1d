/*
 * Dagger Factory for ReadPresenter. Each get call pulls a BookDataSource from the service
 * provider, constructs a new presenter with it, and runs the members injector on that instance
 * before returning it. The null asserts guarding both dependencies run only with assertions
 * enabled.
 */
package com.rendatra.novel.ui.read;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReadPresenterProvider implements Factory<ReadPresenter> {

  private final MembersInjector<ReadPresenter> presenterInjector;
  private final Provider<BookDataSource> serviceProvider;

  public ReadPresenterProvider(
      final MembersInjector<ReadPresenter> presenterInjector,
      final Provider<BookDataSource> serviceProvider) {

    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<ReadPresenter> create(
      final MembersInjector<ReadPresenter> presenterInjector,
      final Provider<BookDataSource> serviceProvider) {

    return new ReadPresenterProvider(presenterInjector, serviceProvider);
  }

  /**
   * No caching: every call builds a distinct presenter with a service freshly taken from the
   * provider.
   */
  @Override public ReadPresenter get() {

    return MembersInjectors.injectMembers(
        this.presenterInjector, new ReadPresenter(
            this.serviceProvider.get()));
  }

}
