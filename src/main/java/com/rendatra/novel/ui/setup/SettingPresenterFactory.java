/*
 * Builds SettingPresenter instances for dependency injection: each get call constructs a new
 * presenter from the provided BookDataSource and then runs the members injector on it.
 */
package com.rendatra.novel.ui.setup;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;
  private final Provider<BookDataSource> serviceProvider;

  public SettingPresenterFactory(
      MembersInjector<SettingPresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
    // These checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SettingPresenter get() {
    return newPresenter();
  }

  public SettingPresenter newPresenter() {
    // Constructor injection first, then member injection on the new instance.
    return MembersInjectors.injectMembers(membersInjector, new SettingPresenter(serviceProvider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
    return new SettingPresenterFactory(membersInjector, serviceProvider);
  }
}
