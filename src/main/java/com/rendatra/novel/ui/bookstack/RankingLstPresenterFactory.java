package com.rendatra.novel.ui.bookstack;

import com.x.service.api.BookDataSource;

public final class RankingLstPresenterFactory implements a.a.b_2 {
  private final a.a_2<RankingLstPresenter> presenterLazy;
  private final javax.a.a_2<BookDataSource> serviceProvider;

  public RankingLstPresenterFactory(a.a_2<RankingLstPresenter> presenterLazy, javax.a.a_2<BookDataSource> serviceProvider) {
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static a.a.b_2<RankingLstPresenter> create(a.a_2<RankingLstPresenter> presenterLazy, javax.a.a_2<BookDataSource> serviceProvider) {
    return new RankingLstPresenterFactory(presenterLazy, serviceProvider);
  }

  public RankingLstPresenter get() {
    // Each call builds a new RankingLstPresenter around the BookDataSource from
    // serviceProvider.b(). It is handed to a.a.c_2.a with presenterLazy.
    return a.a.c_2.a(presenterLazy, new RankingLstPresenter(serviceProvider.b()));
  }

  @Override
  public Object b() {
    return get();
  }

}
