/*
 * Dagger members injector for the recommend fragment. It keeps a provider of
 * BookRecommendPresenter, and on injection passes the fragment and that provider to
 * FragmentInjector.injectPresenter. create is a static way to build one.
 */
package com.rendatra.novel.ui.recommend;

import com.x.mvp.base.view.fragment.FragmentInjector;

public final class BookRecommendFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<BookRecommendPresenter> presenterProvider;

  public BookRecommendFragment_MembersInjector(javax.inject.Provider<BookRecommendPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<BookRecommendFragment> create(javax.inject.Provider<BookRecommendPresenter> presenterProvider) {
    return new BookRecommendFragment_MembersInjector(presenterProvider);
  }

  public void injectFragment(BookRecommendFragment instance) {
    // A null target is rejected up front with a clear message instead of failing inside
    // FragmentInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object o) {
    // Untyped Dagger entry point; any argument that is not a BookRecommendFragment throws
    // ClassCastException here.
    injectFragment((BookRecommendFragment) o);
  }
}
