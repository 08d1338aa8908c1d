/*
 * Dagger factory for BookshelfPresenter. create pairs the member injector with the data-source
 * provider, and get() always constructs first and injects members second, so nothing is cached
 * between calls.
 */
package com.rendatra.novel.ui.bookshelf;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new BookshelfPresenter with a BookDataSource from the provider, then runs
 * member injection on it.
 */
public final class BookshelfPresenter_Factory implements Factory<BookshelfPresenter> {
  private final MembersInjector<BookshelfPresenter> membersInjector;

  private final Provider<BookDataSource> serviceProvider;

  public BookshelfPresenter_Factory(MembersInjector<BookshelfPresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
    // Java asserts are checked only when assertions are enabled; otherwise a null argument is kept
    // and shows up at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BookshelfPresenter get() {
    // The presenter's constructor needs the data source, so member injection can only run after
    // construction.
    return MembersInjectors.injectMembers(
        membersInjector, new BookshelfPresenter(serviceProvider.get()));
  }

  public static Factory<BookshelfPresenter> create(MembersInjector<BookshelfPresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
    return new BookshelfPresenter_Factory(membersInjector, serviceProvider);
  }
}
