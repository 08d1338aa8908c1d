/*
 * Dagger factory that builds a BillActivityPresenter with its no-argument constructor and then
 * runs the members injector on it, so each get call returns a new, member-injected instance.
 */
package com.rendatra.novel.ui.bookstack;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BillActivityPresenter_Factory implements Factory<BillActivityPresenter> {
  private final MembersInjector<BillActivityPresenter> membersInjector;

  public BillActivityPresenter_Factory(MembersInjector<BillActivityPresenter> membersInjector) {
    // This null check only runs when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BillActivityPresenter get() {
    // Construction comes before injection, so members are set on an object that already exists.
    return MembersInjectors.injectMembers(
        membersInjector, new BillActivityPresenter());
  }

  public static Factory<BillActivityPresenter> create(MembersInjector<BillActivityPresenter> membersInjector) {
    return new BillActivityPresenter_Factory(membersInjector);
  }
}
