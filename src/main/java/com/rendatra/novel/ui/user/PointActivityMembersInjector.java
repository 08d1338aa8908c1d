/*
 * Injects a PointPresenter into a PointActivity: create wraps the provider, and inject rejects a
 * null activity, then delegates to ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.user;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PointActivityMembersInjector implements MembersInjector {
  private final Provider<PointPresenter> presenterProvider;

  public PointActivityMembersInjector(Provider<PointPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointActivity> create(Provider<PointPresenter> presenterProvider) {
    return new PointActivityMembersInjector(presenterProvider);
  }

  public void inject(PointActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any other activity type; a null argument passes the
    // cast and hits the null check.
    inject((PointActivity)instance);
  }
}
