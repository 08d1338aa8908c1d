/*
 * Dagger factory for RankingLstPresenter, built from a MembersInjector and a
 * Provider<BookDataSource>. create returns the same factory the constructor builds, typed as
 * Factory<RankingLstPresenter>. Because get constructs a presenter every time, a rangeList cached
 * by one presenter is not seen by the next.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.service.api.BookDataSource;

public final class RankingLstPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<RankingLstPresenter> presenterLazy;
  private final javax.inject.Provider<BookDataSource> serviceProvider;

  public RankingLstPresenterFactory(dagger.MembersInjector<RankingLstPresenter> presenterLazy, javax.inject.Provider<BookDataSource> serviceProvider) {
    // Both asserts apply only when assertions are enabled.
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static dagger.internal.Factory<RankingLstPresenter> create(dagger.MembersInjector<RankingLstPresenter> presenterLazy, javax.inject.Provider<BookDataSource> serviceProvider) {
    return new RankingLstPresenterFactory(presenterLazy, serviceProvider);
  }

  public RankingLstPresenter get() {
    // Each call builds a new RankingLstPresenter around the BookDataSource from
    // serviceProvider.get(). It is handed to dagger.internal.MembersInjectors.injectMembers with presenterLazy.
    return dagger.internal.MembersInjectors.injectMembers(presenterLazy, new RankingLstPresenter(serviceProvider.get()));
  }

}
