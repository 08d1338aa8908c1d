/*
 * Dagger factory that produces a new PointPresenter on each provide call from the BookDataSource
 * supplied by serviceProvider; the members injector then fills its injected members. get delegates
 * to provide.
 */
package com.rendatra.novel.ui.user;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PointPresenterFactory implements Factory {
  private final MembersInjector<PointPresenter> presenterProvider;
  private final Provider<BookDataSource> serviceProvider;

  public PointPresenterFactory(MembersInjector<PointPresenter> presenterProvider, Provider<BookDataSource> serviceProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<PointPresenter> create(MembersInjector<PointPresenter> presenterProvider, Provider<BookDataSource> serviceProvider) {
    return new PointPresenterFactory(presenterProvider, serviceProvider);
  }

  public PointPresenter provide() {
    // Construction comes first and member injection second, so constructor code cannot rely on
    // injected members.
    return MembersInjectors.injectMembers(presenterProvider, new PointPresenter(serviceProvider.get()));
  }

  @Override
  public Object get() {
    return provide();
  }
}
