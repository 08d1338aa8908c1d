/*
 * Dagger members injector that gives a FeedbackActivity its presenter by handing the activity and
 * the stored provider to ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.setup;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedbackActivityMembersInjector implements MembersInjector {

  private final Provider<FeedbackPresenter> presenterProvider;

  public FeedbackActivityMembersInjector(Provider<FeedbackPresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackPresenter> presenterProvider) {
    return new FeedbackActivityMembersInjector(presenterProvider);
  }

  public void injectFields(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object arg0){
    // Casts the untyped argument, so a non-FeedbackActivity fails with ClassCastException, and
    // null is rejected in injectFields with NullPointerException.
    injectFields((FeedbackActivity) arg0);

  }
}
