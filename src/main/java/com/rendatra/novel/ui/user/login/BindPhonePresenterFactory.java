/*
 * Dagger factory that builds a new LoginBindPhonePresenter on every get() call. It asks the
 * provider for the current BookDataSource, constructs the presenter with it, and runs the members
 * injector on it before returning it.
 */
package com.rendatra.novel.ui.user.login;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class BindPhonePresenterFactory implements Factory<LoginBindPhonePresenter> {
  private final MembersInjector<LoginBindPhonePresenter> injector;

  private final Provider<BookDataSource> serviceProvider;

  public BindPhonePresenterFactory(
	  MembersInjector<LoginBindPhonePresenter> injector, Provider<BookDataSource> serviceProvider) {
	// These asserts run only when assertions are enabled; without them a null serviceProvider
	// surfaces as a NullPointerException at the first get().
	assert injector != null;
	this.injector = injector;
	assert serviceProvider != null;
	this.serviceProvider = serviceProvider;
  }

  public static Factory<LoginBindPhonePresenter> create(
	  MembersInjector<LoginBindPhonePresenter> injector, Provider<BookDataSource> serviceProvider) {
	return new BindPhonePresenterFactory(injector, serviceProvider);
  }

  @Override
  public LoginBindPhonePresenter get() {
	return MembersInjectors.injectMembers(
		injector, new LoginBindPhonePresenter(serviceProvider.get()));
  }
}
