package com.rendatra.novel.ui.bookstack;

import com.x.service.api.BookDataSource;

public final class CatsPresenterFactory implements a.a.b_2 {
  private final a.a_2<CatsPresenter> presenterLazy;
  private final javax.a.a_2<BookDataSource> serviceProvider;

  public CatsPresenterFactory(a.a_2<CatsPresenter> presenterLazy, javax.a.a_2<BookDataSource> serviceProvider) {
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static a.a.b_2<CatsPresenter> create(a.a_2<CatsPresenter> presenterLazy, javax.a.a_2<BookDataSource> serviceProvider) {
    return new CatsPresenterFactory(presenterLazy, serviceProvider);
  }

  /**
   * Each call builds a new CatsPresenter around the BookDataSource from serviceProvider.b(). It is
   * handed to a.a.c_2.a together with presenterLazy.
   */
  public CatsPresenter get() {
    return a.a.c_2.a(presenterLazy, new CatsPresenter(serviceProvider.b()));
  }

  @Override
  public Object b() {
    return get();
  }

}
