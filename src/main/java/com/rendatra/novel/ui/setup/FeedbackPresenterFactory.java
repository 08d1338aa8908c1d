/*
 * Dagger factory that builds a FeedbackPresenter from a BookDataSource provider and then applies
 * the members injector to it.
 */
package com.rendatra.novel.ui.setup;

import com.x.service.api.BookDataSource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FeedbackPresenterFactory implements Factory {

  private final MembersInjector<FeedbackPresenter> membersInjector;
  private final Provider<BookDataSource> serviceProvider;

  public FeedbackPresenterFactory(MembersInjector<FeedbackPresenter> membersInjector,
      Provider<BookDataSource> serviceProvider) {
    // These asserts are enforced only with assertions enabled, so null arguments are otherwise
    // stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<BookDataSource> serviceProvider) {
    return new FeedbackPresenterFactory(membersInjector, serviceProvider);
  }

  public FeedbackPresenter createPresenter() {
    // Every call builds a new presenter from a fresh serviceProvider.get(); injectMembers runs
    // field injection and returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new FeedbackPresenter(serviceProvider.get()));
  }

  @Override
  public Object get(){
    return createPresenter();
  }
}
