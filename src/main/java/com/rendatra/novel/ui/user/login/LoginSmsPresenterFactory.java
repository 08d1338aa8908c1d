/*
 * Dagger factory that returns a new LoginSmsPresenter on each get() call. It builds the presenter
 * from the provider's current BookDataSource and applies the members injector before returning it.
 */
package com.rendatra.novel.ui.user.login;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LoginSmsPresenterFactory implements Factory<LoginSmsPresenter> {
  private final MembersInjector<LoginSmsPresenter> injector;

  private final Provider<BookDataSource> serviceProvider;

  public LoginSmsPresenterFactory(
	  MembersInjector<LoginSmsPresenter> injector, Provider<BookDataSource> serviceProvider) {
	// These checks run only when assertions are enabled; otherwise a null serviceProvider fails at
	// get().
	assert injector != null;
	this.injector = injector;
	assert serviceProvider != null;
	this.serviceProvider = serviceProvider;
  }

  public static Factory<LoginSmsPresenter> create(
	  MembersInjector<LoginSmsPresenter> injector, Provider<BookDataSource> serviceProvider) {
	return new LoginSmsPresenterFactory(injector, serviceProvider);
  }

  @Override
  public LoginSmsPresenter get() {
	return MembersInjectors.injectMembers(
		injector, new LoginSmsPresenter(serviceProvider.get()));
  }
}
