/*
 * Performs Dagger member injection for CatTabActivity by passing the activity and
 * presenterProvider to ActivityInjector.injectPresenter. injectMembers casts its argument first,
 * so an object of another type throws ClassCastException. A null gets through the cast and is
 * rejected in injectActivity with a NullPointerException.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.view.activity.ActivityInjector;

public final class CatTabActivityMembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<CatTabActivityPresenter> presenterProvider;

  public CatTabActivityMembersInjector(javax.inject.Provider<CatTabActivityPresenter> presenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<CatTabActivity> create(javax.inject.Provider<CatTabActivityPresenter> presenterProvider) {
    return new CatTabActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((CatTabActivity)instance);
  }

  public void injectActivity(CatTabActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ActivityInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
