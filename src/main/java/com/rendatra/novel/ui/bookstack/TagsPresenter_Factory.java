/*
 * Dagger factory that builds a TagsPresenter with a BookDataSource from its provider, then
 * member-injects it, so each get call returns a new presenter.
 */
package com.rendatra.novel.ui.bookstack;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TagsPresenter_Factory implements Factory<TagsPresenter> {
  private final MembersInjector<TagsPresenter> membersInjector;

  /**
   * Supplies the BookDataSource passed to each new presenter's constructor.
   */
  private final Provider<BookDataSource> serviceProvider;

  public TagsPresenter_Factory(MembersInjector<TagsPresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    // Like the check above, this runs only when assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TagsPresenter get() {
    // Each get asks serviceProvider for a service, so whether presenters share one BookDataSource
    // depends on the provider's scope.
    return MembersInjectors.injectMembers(
        membersInjector, new TagsPresenter(serviceProvider.get()));
  }

  public static Factory<TagsPresenter> create(MembersInjector<TagsPresenter> membersInjector, Provider<BookDataSource> serviceProvider) {
    return new TagsPresenter_Factory(membersInjector, serviceProvider);
  }
}
