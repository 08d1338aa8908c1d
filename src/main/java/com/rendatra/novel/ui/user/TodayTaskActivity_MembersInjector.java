/*
 * Dagger members injector for TodayTaskActivity: it holds a provider of TodayTaskPresenter and
 * passes it, with the activity, to ActivityInjector.injectPresenter during injection.
 */
package com.rendatra.novel.ui.user;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayTaskActivity_MembersInjector implements MembersInjector<TodayTaskActivity> {
  private final Provider<TodayTaskPresenter> presenterProvider;

  public TodayTaskActivity_MembersInjector(Provider<TodayTaskPresenter> presenterProvider) {
    // This check runs only with assertions enabled, so in a normal build a null provider is not
    // caught here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TodayTaskActivity> create(
      Provider<TodayTaskPresenter> presenterProvider) {
    return new TodayTaskActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TodayTaskActivity instance) {
    // A null activity fails here, before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
