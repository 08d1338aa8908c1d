package com.rendatra.novel.ui.bookstack;

public final class CatTabFragmentPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<CatTabFragmentPresenter> presenterLazy;

  public CatTabFragmentPresenterFactory(dagger.MembersInjector<CatTabFragmentPresenter> presenterLazy) {
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
  }

  public static dagger.internal.Factory<CatTabFragmentPresenter> create(dagger.MembersInjector<CatTabFragmentPresenter> presenterLazy) {
    return new CatTabFragmentPresenterFactory(presenterLazy);
  }

  /**
   * Each call builds a new CatTabFragmentPresenter and passes it to dagger.internal.MembersInjectors.injectMembers together with
   * presenterLazy, returning that result.
   */
  public CatTabFragmentPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(presenterLazy, new CatTabFragmentPresenter());
  }

}
