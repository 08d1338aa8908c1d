package com.rendatra.novel.ui.bookstack;

public final class CatTabFragmentPresenterFactory implements a.a.b_2 {
  private final a.a_2<CatTabFragmentPresenter> presenterLazy;

  public CatTabFragmentPresenterFactory(a.a_2<CatTabFragmentPresenter> presenterLazy) {
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
  }

  public static a.a.b_2<CatTabFragmentPresenter> create(a.a_2<CatTabFragmentPresenter> presenterLazy) {
    return new CatTabFragmentPresenterFactory(presenterLazy);
  }

  /**
   * Each call builds a new CatTabFragmentPresenter and passes it to a.a.c_2.a together with
   * presenterLazy, returning that result.
   */
  public CatTabFragmentPresenter get() {
    return a.a.c_2.a(presenterLazy, new CatTabFragmentPresenter());
  }

  @Override
  public Object b() {
    return get();
  }

}
