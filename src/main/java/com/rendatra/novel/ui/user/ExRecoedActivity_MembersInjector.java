/*
 * Dagger members injector for ExRecoedActivity: it holds a provider of ExchangeRecordPresenter and
 * hands it, with the activity, to ActivityInjector.injectPresenter when injection runs.
 */
package com.rendatra.novel.ui.user;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExRecoedActivity_MembersInjector implements MembersInjector<ExRecoedActivity> {
  private final Provider<ExchangeRecordPresenter> presenterProvider;

  public ExRecoedActivity_MembersInjector(
      Provider<ExchangeRecordPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so in a normal build a null provider is
    // stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExRecoedActivity> create(
      Provider<ExchangeRecordPresenter> presenterProvider) {
    return new ExRecoedActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExRecoedActivity instance) {
    // A null activity fails here, before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
