/*
 * Dagger factory that creates a new PointDetailPresenter on each provide call, using a
 * BookDataSource from serviceProvider, and runs the members injector on it before returning it;
 * get is the untyped form of provide.
 */
package com.rendatra.novel.ui.user;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PointDetailPresenterFactory implements Factory {
  private final MembersInjector<PointDetailPresenter> presenterProvider;
  private final Provider<BookDataSource> serviceProvider;

  public PointDetailPresenterFactory(MembersInjector<PointDetailPresenter> presenterProvider, Provider<BookDataSource> serviceProvider) {
    // Both null checks here only run when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<PointDetailPresenter> create(MembersInjector<PointDetailPresenter> presenterProvider, Provider<BookDataSource> serviceProvider) {
    return new PointDetailPresenterFactory(presenterProvider, serviceProvider);
  }

  public PointDetailPresenter provide() {
    return MembersInjectors.injectMembers(presenterProvider, new PointDetailPresenter(serviceProvider.get()));
  }

  @Override
  public Object get() {
    return provide();
  }
}
