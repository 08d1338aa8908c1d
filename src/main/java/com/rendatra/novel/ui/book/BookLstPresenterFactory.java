/*
 * Dagger factory that builds BookDetailPresenter instances. Each get call takes a BookDataSource
 * from serviceProvider, constructs a new presenter with it, and runs the members injector over the
 * presenter before returning it. The constructor asserts both dependencies are non-null, which is
 * checked only when assertions are enabled.
 */
package com.rendatra.novel.ui.book;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookLstPresenterFactory implements Factory {
  private final MembersInjector<BookDetailPresenter> presenterInjector;

  private final Provider<BookDataSource> serviceProvider;

  public BookLstPresenterFactory(MembersInjector<BookDetailPresenter> presenterInjector, Provider<BookDataSource> serviceProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<BookDetailPresenter> create(MembersInjector<BookDetailPresenter> presenterInjector,
      Provider<BookDataSource> serviceProvider) {
    return new BookLstPresenterFactory(presenterInjector, serviceProvider);
  }

  public BookDetailPresenter createPresenter() {
    // serviceProvider.get() is called once per presenter, so whether presenters share a data
    // source depends on how the provider is scoped.
    return MembersInjectors.injectMembers(presenterInjector, new BookDetailPresenter(serviceProvider.get()));
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
