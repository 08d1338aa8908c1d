/*
 * Dagger factory that constructs a new BookLstActivityPresenter on every get call, runs the held
 * members injector over it, and returns the injected instance. The constructor's non-null assert
 * only takes effect when assertions are enabled.
 */
package com.rendatra.novel.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookLstActivityPresenterFactory implements Factory {
  private final MembersInjector<BookLstActivityPresenter> presenterInjector;

  public BookLstActivityPresenterFactory(MembersInjector<BookLstActivityPresenter> presenterInjector) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
  }

  public static Factory<BookLstActivityPresenter> create(MembersInjector<BookLstActivityPresenter> presenterInjector) {
    return new BookLstActivityPresenterFactory(presenterInjector);
  }

  public BookLstActivityPresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterInjector, new BookLstActivityPresenter());
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
