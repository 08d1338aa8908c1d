/*
 * Builds a ShelfEditPresenter for Dagger: get constructs a new presenter with the BookDataSource
 * from bookServiceProvider, then runs it through membersInjector before returning it, so each call
 * yields a separate instance.
 */
package com.rendatra.novel.ui.bookshelf;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ShelfEditPresenterFactory implements Factory<ShelfEditPresenter> {
  private final MembersInjector<ShelfEditPresenter> membersInjector;
  private final Provider<BookDataSource> bookServiceProvider;

  public ShelfEditPresenterFactory(MembersInjector<ShelfEditPresenter> membersInjector,
      Provider<BookDataSource> bookServiceProvider) {
    // These asserts reject null arguments only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookServiceProvider != null;
    this.bookServiceProvider = bookServiceProvider;
  }

  @Override
  public ShelfEditPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ShelfEditPresenter(bookServiceProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<ShelfEditPresenter> create(
      MembersInjector<ShelfEditPresenter> membersInjector,
      Provider<BookDataSource> bookServiceProvider) {
    return new ShelfEditPresenterFactory(membersInjector, bookServiceProvider);
  }
}
