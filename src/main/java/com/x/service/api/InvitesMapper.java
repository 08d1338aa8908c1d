/*
 * Rx Func1 that casts each value to Invites and returns repository.toBaseObservable for it; other
 * types throw ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.user.Invites;

import rx.functions.Func1;

final class InvitesMapper implements Func1 {
  private final BookApiRepository repository;

  private InvitesMapper(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new InvitesMapper(repository);
  }

  @Override
  public Object call(Object value) {
    return repository.toBaseObservable((Invites) value);
  }
}
