/*
 * Injects an InvitePresenter into an InviteActivity for Dagger: create wraps a presenter provider,
 * and inject rejects a null activity, then hands the activity and provider to
 * ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.user;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InviteActivityMembersInjector implements MembersInjector {
  private final Provider<InvitePresenter> presenterProvider;

  public InviteActivityMembersInjector(Provider<InvitePresenter> presenterProvider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider is stored and
    // fails later.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteActivity> create(Provider<InvitePresenter> presenterProvider) {
    return new InviteActivityMembersInjector(presenterProvider);
  }

  public void inject(InviteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any other type; null passes the cast and is rejected
    // in inject.
    inject((InviteActivity)instance);
  }
}
