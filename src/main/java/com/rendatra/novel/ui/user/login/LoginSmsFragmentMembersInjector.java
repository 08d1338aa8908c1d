/*
 * Dagger members injector for LoginSmsFragment: it throws on a null fragment, otherwise passing
 * the fragment and the LoginSmsPresenter provider to FragmentInjector.injectPresenter.
 */
package com.rendatra.novel.ui.user.login;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginSmsFragmentMembersInjector
	implements MembersInjector<LoginSmsFragment> {
  private final Provider<LoginSmsPresenter>
	  provider;

  public LoginSmsFragmentMembersInjector(
	  Provider<LoginSmsPresenter>
		  provider) {
	// This check runs only when assertions are enabled; otherwise a null provider is kept
	// unchecked.
	assert provider != null;
	this.provider = provider;
  }

  public static MembersInjector<LoginSmsFragment> create(
	  Provider<LoginSmsPresenter>
		  provider) {
	return new LoginSmsFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(LoginSmsFragment instance) {
	if (instance == null) {
	  throw new NullPointerException("Cannot inject members into a null reference");
	}
	FragmentInjector.injectPresenter(instance, provider);
  }
}
