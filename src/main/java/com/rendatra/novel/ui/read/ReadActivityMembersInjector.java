/*
 * Injects a ReadActivity. injectMembers casts its argument and throws ClassCastException for any
 * other type. injectFields rejects null, then passes the activity and the ReadPresenter provider
 * to ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.read;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Puts the presenter from presenterProvider into a ReadActivity through ActivityInjector.injectPresenter.
 */
public final class ReadActivityMembersInjector implements MembersInjector {

  private final Provider<ReadPresenter> presenterProvider;

  public ReadActivityMembersInjector(Provider<ReadPresenter> presenterProvider) {
    // Java asserts run only with assertions enabled; otherwise a null provider is stored as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReadActivity> create(
      Provider<ReadPresenter> presenterProvider) {
    return new ReadActivityMembersInjector(presenterProvider);
  }

  public void injectFields(ReadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object arg0){
    injectFields((ReadActivity) arg0);
  }
}
