package com.rendatra.novel.ui.bookstack;

/**
 * Supplies CatTabActivityPresenter instances; the presenter takes no dependencies, so the
 * no-argument constructor is all it needs.
 */
public final class CatTabPresenterFactory implements a.a.b_2 {
  private final a.a_2<CatTabActivityPresenter> presenterLazy;

  public CatTabPresenterFactory(a.a_2<CatTabActivityPresenter> presenterLazy) {
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
  }

  public static a.a.b_2<CatTabActivityPresenter> create(a.a_2<CatTabActivityPresenter> presenterLazy) {
    return new CatTabPresenterFactory(presenterLazy);
  }

  public CatTabActivityPresenter get() {
    // A new presenter is built on every call and handed to a.a.c_2.a together with presenterLazy.
    return a.a.c_2.a(presenterLazy, new CatTabActivityPresenter());
  }

  @Override
  public Object b() {
    return get();
  }

}
