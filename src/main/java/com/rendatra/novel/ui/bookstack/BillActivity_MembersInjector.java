/*
 * Dagger members injector for BillActivity that rejects a null target and hands the presenter
 * provider to ActivityInjector, which puts the presenter into the activity.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillActivity_MembersInjector implements MembersInjector<BillActivity> {
  private final Provider<BillActivityPresenter> presenterProvider;

  public BillActivity_MembersInjector(Provider<BillActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillActivity> create(Provider<BillActivityPresenter> presenterProvider) {
    return new BillActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillActivity instance) {
    // Injecting into null is refused with an explicit NullPointerException before any work is
    // done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed rather than a built presenter, so ActivityInjector decides when the
    // presenter is obtained.
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

}
