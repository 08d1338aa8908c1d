/*
 * Each get() queries both providers once, builds the presenter from them, and injects its members,
 * so successive calls never share a presenter.
 */
package com.rendatra.novel.ui.user.login;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Creates a LoginPresenter from a BookDataSource and a com.google.gson.Gson, then applies member injection.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> injector;

  private final Provider<BookDataSource> serviceProvider;

  private final Provider<com.google.gson.Gson>
	  dataProvider;

  public LoginPresenterFactory(
	  MembersInjector<LoginPresenter> injector,
	  Provider<BookDataSource> serviceProvider,
	  Provider<com.google.gson.Gson>
		  dataProvider) {
	// These checks run only when assertions are enabled; otherwise a null provider fails as a
	// NullPointerException at get().
	assert injector != null;
	this.injector = injector;
	assert serviceProvider != null;
	this.serviceProvider = serviceProvider;
	assert dataProvider != null;
	this.dataProvider = dataProvider;
  }

  public static Factory<LoginPresenter> create(
	  MembersInjector<LoginPresenter> injector,
	  Provider<BookDataSource> serviceProvider,
	  Provider<com.google.gson.Gson>
		  dataProvider) {
	return new LoginPresenterFactory(injector, serviceProvider, dataProvider);
  }

  @Override
  public LoginPresenter get() {
	// injectMembers applies the injector to the new presenter and returns that same instance.
	return MembersInjectors.injectMembers(
		injector,
		new LoginPresenter(serviceProvider.get(), dataProvider.get()));
  }
}
