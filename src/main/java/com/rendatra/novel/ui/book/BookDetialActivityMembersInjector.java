/*
 * Injects a BookDetialActivity with its presenter: create wraps a presenter Provider, and
 * injectMembers passes the activity and that provider to ActivityInjector.injectPresenter, which
 * does the assignment.
 */
package com.rendatra.novel.ui.book;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetialActivityMembersInjector implements MembersInjector<BookDetialActivity> {
  private final Provider<BookDetailPresenter> presenterProvider;

  public BookDetialActivityMembersInjector(Provider<BookDetailPresenter> presenterProvider) {  
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookDetialActivity> create(Provider<BookDetailPresenter> presenterProvider) {  
      return new BookDetialActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookDetialActivity instance) {  
    // A null activity is rejected here with a NullPointerException and never reaches
    // ActivityInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
