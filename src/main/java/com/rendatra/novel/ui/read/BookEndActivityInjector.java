/*
 * Dagger MembersInjector for BookEndActivity whose only injected member is the presenter supplied
 * by a BookEndPresenter provider.
 */
package com.rendatra.novel.ui.read;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects BookEndActivity's presenter by handing the provider itself to ActivityInjector.injectPresenter.
 * It never calls get here.
 */
public final class BookEndActivityInjector implements MembersInjector<BookEndActivity> {

  private final Provider<BookEndPresenter> presenterProvider;

  public BookEndActivityInjector(final Provider<BookEndPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookEndActivity> create(
      final Provider<BookEndPresenter> presenterProvider) {

    return new BookEndActivityInjector(presenterProvider);
  }

  /**
   * Delegates to injectPresenter, so the null check and the hand-off below cover both entry
   * points.
   */
  @Override public void injectMembers(BookEndActivity obj) {

    injectPresenter(obj);
  }

  public void injectPresenter(final BookEndActivity instance) {

    // Rejects a null activity up front with a NullPointerException instead of letting
    // ActivityInjector fail later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    com.x.mvp.base.view.activity.ActivityInjector.injectPresenter(
        instance, presenterProvider);
  }

}
