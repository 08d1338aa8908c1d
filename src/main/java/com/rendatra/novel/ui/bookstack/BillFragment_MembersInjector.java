/*
 * Dagger members injector for BillFragment that hands a BookstackPresenter provider to
 * FragmentInjector, so this fragment is given the same presenter type as BookstackFragment.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillFragment_MembersInjector implements MembersInjector<BillFragment> {
  /**
   * The provider yields BookstackPresenter, not a Bill-specific presenter, so BillFragment's
   * presenter must be compatible with that type.
   */
  private final Provider<BookstackPresenter> presenterProvider;

  public BillFragment_MembersInjector(Provider<BookstackPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillFragment> create(Provider<BookstackPresenter> presenterProvider) {
    return new BillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillFragment instance) {
    // A null target fails here with an explicit message instead of failing inside
    // FragmentInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
