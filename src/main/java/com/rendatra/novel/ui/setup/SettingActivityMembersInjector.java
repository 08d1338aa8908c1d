/*
 * Dagger members injector that gives a SettingActivity its presenter through
 * ActivityInjector.injectPresenter and the stored provider.
 */
package com.rendatra.novel.ui.setup;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector {

  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivityMembersInjector(Provider<SettingPresenter> presenterProvider) {
    // Only checked with assertions enabled; a null provider is otherwise stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> presenterProvider) {
    return new SettingActivityMembersInjector(presenterProvider);
  }

  public void injectFields(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object arg0){
    // The Object argument is cast, so a wrong type throws ClassCastException, and injectFields
    // rejects null with NullPointerException.
    injectFields((SettingActivity) arg0);

  }
}
