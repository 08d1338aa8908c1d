/*
 * Builds an ExchangeRecordPresenter on each provide call from a BookDataSource taken from
 * serviceProvider, then passes it through the members injector before returning it; get delegates
 * to provide.
 */
package com.rendatra.novel.ui.user;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class InvitePresenterProviderFactory implements Factory {
  private final MembersInjector<ExchangeRecordPresenter> injector;
  private final Provider<BookDataSource> serviceProvider;

  public InvitePresenterProviderFactory(MembersInjector<ExchangeRecordPresenter> injector, Provider<BookDataSource> serviceProvider) {
    assert injector != null;
    this.injector = injector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<ExchangeRecordPresenter> create(MembersInjector<ExchangeRecordPresenter> injector, Provider<BookDataSource> serviceProvider) {
    return new InvitePresenterProviderFactory(injector, serviceProvider);
  }

  public ExchangeRecordPresenter provide() {
    // Each call constructs a fresh presenter and requests the service again.
    return MembersInjectors.injectMembers(injector, new ExchangeRecordPresenter(serviceProvider.get()));
  }

  @Override
  public Object get() {
    return provide();
  }
}
