package com.x.service.api;

import com.x.service.entity.user.Token;

import rx.functions.Action1;

/**
 * Raw Action1 that hands each element to saveTokenAndLog. Any element that is not a Token fails the
 * cast.
 */
final class TokenSaveAction implements Action1 {
  private final BookApiRepository repository;

  private TokenSaveAction(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Action1 create(BookApiRepository repository) {
    return new TokenSaveAction(repository);
  }

  @Override
  public void call(Object p1) {
    repository.saveTokenAndLog((Token) p1);
  }
}
