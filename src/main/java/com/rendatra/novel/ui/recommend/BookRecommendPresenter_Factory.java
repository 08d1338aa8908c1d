package com.rendatra.novel.ui.recommend;

import com.x.service.api.BookDataSource;

/**
 * Provides BookRecommendPresenter instances built from the service provider.
 */
public final class BookRecommendPresenter_Factory implements a.a.b_2 {
  private final a.a_2<BookRecommendPresenter> membersInjector;
  private final javax.a.a_2<BookDataSource> serviceProvider;

  public BookRecommendPresenter_Factory(a.a_2<BookRecommendPresenter> membersInjector, javax.a.a_2<BookDataSource> serviceProvider) {
    // The asserts are skipped when assertions are off, so null providers then fail later.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call builds a new presenter and runs members injection on it.
   */
  public BookRecommendPresenter get() {
    return a.a.c_2.a(
        membersInjector, new BookRecommendPresenter(serviceProvider.b()));
  }

  public static a.a.b_2<BookRecommendPresenter> create(a.a_2<BookRecommendPresenter> membersInjector, javax.a.a_2<BookDataSource> serviceProvider) {
    return new BookRecommendPresenter_Factory(membersInjector, serviceProvider);
  }

  @Override
  public Object b() {
    return get();
  }
}
