/*
 * Dagger factory that builds a new TodayTaskPresenter on every get call. It passes the current
 * BookDataSource from its provider to the constructor, then runs the members injector on the new
 * instance.
 */
package com.rendatra.novel.ui.user;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TodayTaskPresenter_Factory implements Factory<TodayTaskPresenter> {
  /**
   * This members injector is applied to each presenter after construction in get.
   */
  private final MembersInjector<TodayTaskPresenter> presenterProvider;

  private final Provider<BookDataSource> userServiceProvider;

  public TodayTaskPresenter_Factory(MembersInjector<TodayTaskPresenter> presenterProvider,
      Provider<BookDataSource> userServiceProvider) {
    // These asserts run only with assertions enabled, so in a normal build null providers are
    // stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public TodayTaskPresenter get() {
    // The presenter is constructed first, so the injector works on an instance whose userService
    // is already set.
    return MembersInjectors.injectMembers(
        presenterProvider, new TodayTaskPresenter(userServiceProvider.get()));
  }

  public static Factory<TodayTaskPresenter> create(
      MembersInjector<TodayTaskPresenter> presenterProvider,
      Provider<BookDataSource> userServiceProvider) {
    return new TodayTaskPresenter_Factory(presenterProvider, userServiceProvider);
  }
}
