/*
 * Performs Dagger member injection for CatsFragment: injectMembers casts the object to
 * CatsFragment, and injectFragment passes it with presenterProvider to
 * FragmentInjector.injectPresenter. A null passes the cast and is refused with a
 * NullPointerException; an object of any other type throws ClassCastException.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.view.fragment.FragmentInjector;

public final class CatsFragmentMembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<CatsPresenter> presenterProvider;

  public CatsFragmentMembersInjector(javax.inject.Provider<CatsPresenter> presenterProvider) {
    // Enforced only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<CatsFragment> create(javax.inject.Provider<CatsPresenter> presenterProvider) {
    return new CatsFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((CatsFragment)instance);
  }

  public void injectFragment(CatsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      FragmentInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
