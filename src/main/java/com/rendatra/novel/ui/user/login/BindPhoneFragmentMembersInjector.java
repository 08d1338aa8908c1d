/*
 * Dagger members injector for LoginBindPhoneFragment: after rejecting a null fragment, it passes
 * the fragment and its presenter provider to FragmentInjector.injectPresenter, which performs the
 * actual wiring.
 */
package com.rendatra.novel.ui.user.login;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BindPhoneFragmentMembersInjector
	implements MembersInjector<LoginBindPhoneFragment> {
  private final Provider<LoginBindPhonePresenter>
	  provider;

  public BindPhoneFragmentMembersInjector(
	  Provider<LoginBindPhonePresenter>
		  provider) {
	// This assert runs only when JVM assertions are enabled; otherwise a null provider is stored
	// unchecked.
	assert provider != null;
	this.provider = provider;
  }

  public static MembersInjector<LoginBindPhoneFragment> create(
	  Provider<LoginBindPhonePresenter>
		  provider) {
	return new BindPhoneFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(LoginBindPhoneFragment instance) {
	if (instance == null) {
	  throw new NullPointerException("Cannot inject members into a null reference");
	}
	FragmentInjector.injectPresenter(instance, provider);
  }
}
