/*
 * Supplies a Dagger members injector for ChapterDownloadActivity whose only work is presenter
 * injection. create wraps a presenter provider, and injectMembers casts its argument and routes it
 * through injectActivity. The provider itself, not a presenter, is stored and handed on at each
 * injection.
 */
package com.rendatra.novel.ui.download;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Passes the activity and the presenter provider to ActivityInjector.
 */
public final class ChapterDownloadActivity_MembersInjector
    implements MembersInjector {
  private final Provider<ChapterDownloadPresenter> presenterProvider;

  public ChapterDownloadActivity_MembersInjector(
      Provider<ChapterDownloadPresenter> presenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChapterDownloadActivity> create(
      Provider<ChapterDownloadPresenter> presenterProvider) {
    return new ChapterDownloadActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(ChapterDownloadActivity instance) {
    // A null activity is rejected here with NullPointerException before anything reaches
    // ActivityInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object o) {
    // Any argument that is not a ChapterDownloadActivity fails this cast with ClassCastException.
    injectActivity((ChapterDownloadActivity) o);
  }
}
