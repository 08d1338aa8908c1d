/*
 * Dagger members injector for BookLstFragment. It holds a Provider of BookLstFragmentPresenter,
 * and inject passes the fragment and that provider to FragmentInjector.injectPresenter.
 * injectMembers casts its untyped argument and delegates to inject.
 */
package com.rendatra.novel.ui.book;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookLstFragmentMembersInjector implements MembersInjector {
  private final Provider<BookLstFragmentPresenter> presenterProvider;

  public BookLstFragmentMembersInjector(
      Provider<BookLstFragmentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookLstFragment> create(
      Provider<BookLstFragmentPresenter> presenterProvider) {
    return new BookLstFragmentMembersInjector(presenterProvider);
  }

  public void inject(BookLstFragment instance) {
    // A null target fails fast with NullPointerException, so FragmentInjector is never called with
    // null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object o) {
    inject((BookLstFragment) o);
  }
}
