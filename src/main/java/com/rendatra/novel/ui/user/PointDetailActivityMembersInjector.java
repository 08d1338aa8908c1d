/*
 * Injects a PointDetailPresenter into a PointDetialActivity by handing the activity and presenter
 * provider to ActivityInjector.injectPresenter after a null check; create is the static way to
 * build the injector.
 */
package com.rendatra.novel.ui.user;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PointDetailActivityMembersInjector implements MembersInjector {
  private final Provider<PointDetailPresenter> presenterProvider;

  public PointDetailActivityMembersInjector(Provider<PointDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointDetialActivity> create(Provider<PointDetailPresenter> presenterProvider) {
    return new PointDetailActivityMembersInjector(presenterProvider);
  }

  public void inject(PointDetialActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any type other than PointDetialActivity fails here with ClassCastException; null is caught
    // in inject.
    inject((PointDetialActivity)instance);
  }
}
