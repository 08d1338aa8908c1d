/*
 * Dagger factory that creates a new LoginActivityPresenter on each get() call. It constructs the
 * presenter with the BookDataSource currently supplied by the provider, then applies the members
 * injector to it before returning it.
 */
package com.rendatra.novel.ui.user.login;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LoginActivityPresenterFactory implements Factory<LoginActivityPresenter> {
  private final MembersInjector<LoginActivityPresenter> injector;

  private final Provider<BookDataSource> serviceProvider;

  public LoginActivityPresenterFactory(
	  MembersInjector<LoginActivityPresenter> injector, Provider<BookDataSource> serviceProvider) {
	// These checks run only when assertions are enabled; otherwise a null serviceProvider surfaces
	// as a NullPointerException in get().
	assert injector != null;
	this.injector = injector;
	assert serviceProvider != null;
	this.serviceProvider = serviceProvider;
  }

  public static Factory<LoginActivityPresenter> create(
	  MembersInjector<LoginActivityPresenter> injector, Provider<BookDataSource> serviceProvider) {
	return new LoginActivityPresenterFactory(injector, serviceProvider);
  }

  @Override
  public LoginActivityPresenter get() {
	return MembersInjectors.injectMembers(
		injector, new LoginActivityPresenter(serviceProvider.get()));
  }
}
