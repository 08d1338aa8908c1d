/*
 * Dagger factory that builds an AgreementPresenter from a BookDataSource provider and then runs
 * the members injector on it.
 */
package com.rendatra.novel.ui.setup;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AgreementPresenterFactory implements Factory {

  private final MembersInjector<AgreementPresenter> membersInjector;
  private final Provider<BookDataSource> serviceProvider;

  public AgreementPresenterFactory(MembersInjector<AgreementPresenter> membersInjector,
      Provider<BookDataSource> serviceProvider) {
    // These asserts run only when assertions are enabled, so null arguments are otherwise
    // accepted.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<AgreementPresenter> create(
      MembersInjector<AgreementPresenter> membersInjector,
      Provider<BookDataSource> serviceProvider) {
    return new AgreementPresenterFactory(membersInjector, serviceProvider);
  }

  public AgreementPresenter createPresenter() {
    // Each call builds a new presenter with a fresh value from serviceProvider;
    // MembersInjectors.injectMembers runs field injection on it and returns that same instance.
    return MembersInjectors.injectMembers(membersInjector, new AgreementPresenter(serviceProvider.get()));
  }

  @Override
  public Object get(){
    return createPresenter();
  }
}
