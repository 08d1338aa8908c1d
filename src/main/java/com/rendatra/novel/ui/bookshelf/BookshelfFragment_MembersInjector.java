/*
 * Injects a BookshelfFragment. injectMembers casts its argument and hands it to injectFragment,
 * which passes the fragment and the stored BookshelfPresenter provider to
 * FragmentInjector.injectPresenter.
 */
package com.rendatra.novel.ui.bookshelf;

import com.x.mvp.base.view.fragment.FragmentInjector;

public final class BookshelfFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<BookshelfPresenter> presenterProvider;

  public BookshelfFragment_MembersInjector(javax.inject.Provider<BookshelfPresenter> presenterProvider) {
    // A Java assert runs only when assertions are enabled; without them a null provider is stored
    // as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<BookshelfFragment> create(javax.inject.Provider<BookshelfPresenter> presenterProvider) {
    return new BookshelfFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a BookshelfFragment throws ClassCastException here.
    injectFragment((BookshelfFragment)instance);
  }

  /**
   * A null fragment fails fast with NullPointerException; otherwise FragmentInjector receives the
   * BookshelfPresenter provider.
   */
  public void injectFragment(BookshelfFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      FragmentInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
