/*
 * Dagger factory that builds a BookstackPresenter with its no-argument constructor and then
 * member-injects it, giving a new presenter on each get call.
 */
package com.rendatra.novel.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookstackPresenter_Factory implements Factory<BookstackPresenter> {
  private final MembersInjector<BookstackPresenter> membersInjector;

  public BookstackPresenter_Factory(MembersInjector<BookstackPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BookstackPresenter get() {
    // The presenter is created first and then passed through the members injector, which sets any
    // injected members.
    return MembersInjectors.injectMembers(
        membersInjector, new BookstackPresenter());
  }

  public static Factory<BookstackPresenter> create(MembersInjector<BookstackPresenter> membersInjector) {
    return new BookstackPresenter_Factory(membersInjector);
  }
}
