/*
 * Dagger members injector for BookstackFragment that rejects a null target and passes the
 * BookstackPresenter provider to FragmentInjector, which sets the fragment's presenter.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.view.fragment.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookstackFragment_MembersInjector implements MembersInjector<BookstackFragment> {
  /**
   * Each injection may call this provider, so whether fragments share one presenter depends on the
   * provider's scope.
   */
  private final Provider<BookstackPresenter> presenterProvider;

  public BookstackFragment_MembersInjector(Provider<BookstackPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookstackFragment> create(Provider<BookstackPresenter> presenterProvider) {
    return new BookstackFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookstackFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed as is, so FragmentInjector controls when the presenter is created.
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
