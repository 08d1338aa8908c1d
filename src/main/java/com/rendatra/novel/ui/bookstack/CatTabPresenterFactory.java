/*
 * Dagger factory for CatTabActivityPresenter. create and the public constructor take the same
 * MembersInjector, and create only returns the result typed as Factory<CatTabActivityPresenter>.
 * Since get constructs a presenter each time, callers never receive the same instance twice.
 */
package com.rendatra.novel.ui.bookstack;

public final class CatTabPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<CatTabActivityPresenter> presenterLazy;

  public CatTabPresenterFactory(dagger.MembersInjector<CatTabActivityPresenter> presenterLazy) {
    // Enforced only when assertions are enabled.
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
  }

  public static dagger.internal.Factory<CatTabActivityPresenter> create(dagger.MembersInjector<CatTabActivityPresenter> presenterLazy) {
    return new CatTabPresenterFactory(presenterLazy);
  }

  public CatTabActivityPresenter get() {
    // A new presenter is built on every call and handed to dagger.internal.MembersInjectors.injectMembers together with presenterLazy.
    return dagger.internal.MembersInjectors.injectMembers(presenterLazy, new CatTabActivityPresenter());
  }

}
