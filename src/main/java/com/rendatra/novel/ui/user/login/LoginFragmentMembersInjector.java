/*
 * Dagger members injector for LoginFragment: it rejects a null fragment, then passes the fragment
 * and the LoginPresenter provider to FragmentInjector.injectPresenter.
 */
package com.rendatra.novel.ui.user.login;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginFragmentMembersInjector
	implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter>
	  provider;

  public LoginFragmentMembersInjector(
	  Provider<LoginPresenter>
		  provider) {
	// This check runs only when assertions are enabled; otherwise a null provider is stored as is.
	assert provider != null;
	this.provider = provider;
  }

  public static MembersInjector<LoginFragment> create(
	  Provider<LoginPresenter>
		  provider) {
	return new LoginFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
	if (instance == null) {
	  throw new NullPointerException("Cannot inject members into a null reference");
	}
	FragmentInjector.injectPresenter(instance, provider);
  }
}
