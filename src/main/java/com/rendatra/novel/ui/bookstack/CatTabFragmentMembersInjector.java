/*
 * Performs Dagger member injection for CatTabFragment: injectMembers casts the object and
 * injectFragment passes it with presenterProvider to FragmentInjector.injectPresenter. A null
 * reference survives the cast and is refused with a NullPointerException, while any other type
 * fails the cast.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.view.fragment.FragmentInjector;

public final class CatTabFragmentMembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<CatTabFragmentPresenter> presenterProvider;

  public CatTabFragmentMembersInjector(javax.inject.Provider<CatTabFragmentPresenter> presenterProvider) {
    // Evaluated only with assertions enabled, so a null provider can still be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<CatTabFragment> create(javax.inject.Provider<CatTabFragmentPresenter> presenterProvider) {
    return new CatTabFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((CatTabFragment)instance);
  }

  public void injectFragment(CatTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      FragmentInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
