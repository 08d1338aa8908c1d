/*
 * Fills a UserFragment's presenter from a provider by delegating to
 * FragmentInjector.injectPresenter; instances come from create or the constructor.
 */
package com.rendatra.novel.ui.main;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserFragmentMembersInjector implements MembersInjector<UserFragment> {
  private final Provider<UserPresenter> presenterProvider;

  public UserFragmentMembersInjector(Provider<UserPresenter> presenterProvider) {
    // The assert checks the provider only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

  public static MembersInjector<UserFragment> create(Provider<UserPresenter> presenterProvider) {
    return new UserFragmentMembersInjector(presenterProvider);
  }
}
