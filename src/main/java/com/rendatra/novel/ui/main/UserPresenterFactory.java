/*
 * Builds a UserPresenter for dependency injection. Each get call creates a new presenter from the
 * current BookDataSource provider value, then runs member injection on it before returning it.
 */
package com.rendatra.novel.ui.main;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> membersInjector;

  private final Provider<BookDataSource> dataSourceProvider;

  public UserPresenterFactory(MembersInjector<UserPresenter> membersInjector,
      Provider<BookDataSource> dataSourceProvider) {
    // Both asserts run only when Java assertions are enabled; without them a null argument is
    // accepted here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public UserPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserPresenter(dataSourceProvider.get()));
  }

  public static Factory<UserPresenter> create(MembersInjector<UserPresenter> membersInjector,
      Provider<BookDataSource> dataSourceProvider) {
    return new UserPresenterFactory(membersInjector, dataSourceProvider);
  }
}
