/*
 * Dagger MembersInjector for ChaptersActivity that injects its presenter from a ChaptersPresenter
 * provider.
 */
package com.rendatra.novel.ui.read;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ChaptersActivity's presenter by handing the provider itself to ActivityInjector.injectPresenter.
 * It never calls get here.
 */
public final class ChaptersActivityInjector implements MembersInjector<ChaptersActivity> {

  private final Provider<ChaptersPresenter> presenterProvider;

  public ChaptersActivityInjector(final Provider<ChaptersPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChaptersActivity> create(
      final Provider<ChaptersPresenter> presenterProvider) {

    return new ChaptersActivityInjector(presenterProvider);
  }

  /**
   * Delegates to injectPresenter, so the null check below applies to both paths.
   */
  @Override public void injectMembers(ChaptersActivity obj) {

    injectPresenter(obj);
  }

  public void injectPresenter(final ChaptersActivity instance) {

    if (instance == null) {
      // Throws NullPointerException with a fixed message when given a null activity, before
      // ActivityInjector is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    com.x.mvp.base.view.activity.ActivityInjector.injectPresenter(
        instance, presenterProvider);
  }

}
