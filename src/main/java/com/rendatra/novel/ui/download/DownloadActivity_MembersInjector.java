/*
 * Injects a DownloadActivity for Dagger by passing the instance and the presenter provider to
 * ActivityInjector.injectPresenter; create wraps the constructor.
 */
package com.rendatra.novel.ui.download;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadActivity_MembersInjector implements MembersInjector<DownloadActivity> {
  private final Provider<DownloadPresenter> presenterProvider;

  public DownloadActivity_MembersInjector(Provider<DownloadPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DownloadActivity instance) {
    // A null activity is rejected at once with a NullPointerException instead of failing inside
    // the injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, this.presenterProvider);
  }

  public static MembersInjector<DownloadActivity> create(
      Provider<DownloadPresenter> presenterProvider) {
    return new DownloadActivity_MembersInjector(presenterProvider);
  }
}
