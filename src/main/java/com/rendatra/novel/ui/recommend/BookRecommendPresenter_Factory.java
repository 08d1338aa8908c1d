/*
 * Dagger factory for BookRecommendPresenter. Each get call builds a new presenter with a
 * BookDataSource from the service provider, then runs the members injector on it before returning
 * it.
 */
package com.rendatra.novel.ui.recommend;

import com.x.service.api.BookDataSource;

public final class BookRecommendPresenter_Factory implements dagger.internal.Factory {
  private final dagger.MembersInjector<BookRecommendPresenter> membersInjector;
  private final javax.inject.Provider<BookDataSource> serviceProvider;

  public BookRecommendPresenter_Factory(dagger.MembersInjector<BookRecommendPresenter> membersInjector, javax.inject.Provider<BookDataSource> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public BookRecommendPresenter get() {
    // A fresh presenter is constructed on every call; this factory caches nothing.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new BookRecommendPresenter(serviceProvider.get()));
  }

  public static dagger.internal.Factory<BookRecommendPresenter> create(dagger.MembersInjector<BookRecommendPresenter> membersInjector, javax.inject.Provider<BookDataSource> serviceProvider) {
    return new BookRecommendPresenter_Factory(membersInjector, serviceProvider);
  }
}
