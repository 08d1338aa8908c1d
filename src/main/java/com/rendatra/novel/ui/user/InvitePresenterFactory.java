/*
 * Dagger factory that builds a new InvitePresenter on each provide call: it takes a BookDataSource
 * from serviceProvider, constructs the presenter, then runs the members injector on it before
 * returning it. get is the untyped entry point and delegates to provide.
 */
package com.rendatra.novel.ui.user;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class InvitePresenterFactory implements Factory {
  private final MembersInjector<InvitePresenter> presenterProvider;
  private final Provider<BookDataSource> serviceProvider;

  public InvitePresenterFactory(MembersInjector<InvitePresenter> presenterProvider, Provider<BookDataSource> serviceProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<InvitePresenter> create(MembersInjector<InvitePresenter> presenterProvider, Provider<BookDataSource> serviceProvider) {
    return new InvitePresenterFactory(presenterProvider, serviceProvider);
  }

  public InvitePresenter provide() {
    // Nothing is cached here; every call builds a new presenter and asks serviceProvider again.
    return MembersInjectors.injectMembers(presenterProvider, new InvitePresenter(serviceProvider.get()));
  }

  @Override
  public Object get() {
    return provide();
  }
}
