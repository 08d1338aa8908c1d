/*
 * Performs Dagger member injection for RankingLstFragment by passing it with presenterProvider to
 * FragmentInjector.injectPresenter. injectMembers casts first, so another type throws
 * ClassCastException. A null reference passes that cast and is rejected in injectFragment with a
 * NullPointerException.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.view.fragment.FragmentInjector;

public final class RankingLstFragmentMembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<RankingLstPresenter> presenterProvider;

  public RankingLstFragmentMembersInjector(javax.inject.Provider<RankingLstPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<RankingLstFragment> create(javax.inject.Provider<RankingLstPresenter> presenterProvider) {
    return new RankingLstFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((RankingLstFragment)instance);
  }

  public void injectFragment(RankingLstFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      FragmentInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
