package com.rendatra.novel.ui.recommend;

import com.x.mvp.base.view.fragment.FragmentInjector;

/**
 * Injects the presenter into a BookRecommendFragment.
 */
public final class BookRecommendFragment_MembersInjector implements a.a_2 {
  private final javax.a.a_2<BookRecommendPresenter> presenterProvider;

  public BookRecommendFragment_MembersInjector(javax.a.a_2<BookRecommendPresenter> presenterProvider) {
    // assert only checks when assertions are enabled; otherwise a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.a_2<BookRecommendFragment> create(javax.a.a_2<BookRecommendPresenter> presenterProvider) {
    return new BookRecommendFragment_MembersInjector(presenterProvider);
  }

  public void injectFragment(BookRecommendFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object o) {
    // Any object other than a BookRecommendFragment fails the cast.
    injectFragment((BookRecommendFragment) o);
  }
}
