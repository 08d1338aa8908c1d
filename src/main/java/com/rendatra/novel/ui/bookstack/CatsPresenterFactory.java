/*
 * Dagger factory for CatsPresenter, holding a MembersInjector and a Provider<BookDataSource>. Each
 * get call asks serviceProvider for a data source, so whether presenters share one BookDataSource
 * depends entirely on that provider. create only returns the new factory typed as
 * Factory<CatsPresenter>.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.service.api.BookDataSource;

public final class CatsPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<CatsPresenter> presenterLazy;
  private final javax.inject.Provider<BookDataSource> serviceProvider;

  public CatsPresenterFactory(dagger.MembersInjector<CatsPresenter> presenterLazy, javax.inject.Provider<BookDataSource> serviceProvider) {
    // Both asserts run only when assertions are enabled, so null arguments are otherwise stored
    // unchecked.
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static dagger.internal.Factory<CatsPresenter> create(dagger.MembersInjector<CatsPresenter> presenterLazy, javax.inject.Provider<BookDataSource> serviceProvider) {
    return new CatsPresenterFactory(presenterLazy, serviceProvider);
  }

  /**
   * Each call builds a new CatsPresenter around the BookDataSource from serviceProvider.get(). It is
   * handed to dagger.internal.MembersInjectors.injectMembers together with presenterLazy.
   */
  public CatsPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(presenterLazy, new CatsPresenter(serviceProvider.get()));
  }

}
