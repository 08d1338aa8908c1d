/*
 * Dagger members injector for BookLstActivity. It holds a Provider of BookLstActivityPresenter,
 * and inject hands the activity and that provider to ActivityInjector.injectPresenter.
 * injectMembers is the untyped entry point; it casts its argument and delegates to inject.
 */
package com.rendatra.novel.ui.book;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookLstActivityMembersInjector implements MembersInjector {
  private final Provider<BookLstActivityPresenter> presenterProvider;

  public BookLstActivityMembersInjector(Provider<BookLstActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookLstActivity> create(Provider<BookLstActivityPresenter> presenterProvider) {
    return new BookLstActivityMembersInjector(presenterProvider);
  }

  public void inject(BookLstActivity instance) {
    // A null target is rejected with NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object o) {
    inject((BookLstActivity) o);
  }
}
