/*
 * Dagger Factory for BookEndPresenter. Each get call constructs a fresh presenter with a
 * BookDataSource pulled from the service provider, then hands it to the members injector before
 * returning it. Dependencies are fixed at construction, and the null asserts run only when
 * assertions are enabled.
 */
package com.rendatra.novel.ui.read;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookEndPresenterProvider implements Factory<BookEndPresenter> {

  private final MembersInjector<BookEndPresenter> presenterInjector;
  private final Provider<BookDataSource> serviceProvider;

  public BookEndPresenterProvider(
      final MembersInjector<BookEndPresenter> presenterInjector,
      final Provider<BookDataSource> serviceProvider) {

    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<BookEndPresenter> create(
      final MembersInjector<BookEndPresenter> presenterInjector,
      final Provider<BookDataSource> serviceProvider) {

    return new BookEndPresenterProvider(presenterInjector, serviceProvider);
  }

  /**
   * Pulls a new service from the provider on each call and caches nothing, so every call returns a
   * distinct presenter.
   */
  @Override public BookEndPresenter get() {

    return MembersInjectors.injectMembers(
        this.presenterInjector, new BookEndPresenter(
            this.serviceProvider.get()));
  }

}
