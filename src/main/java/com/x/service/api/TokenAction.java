/*
 * Rx Action1 that casts each value to Token and passes it to repository.saveToken, returning
 * nothing; a non-Token value throws ClassCastException.
 */
package com.x.service.api;

import com.x.service.entity.user.Token;

import rx.functions.Action1;

final class TokenAction implements Action1 {
  private final BookApiRepository repository;

  private TokenAction(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Action1 create(BookApiRepository repository) {
    return new TokenAction(repository);
  }

  @Override
  public void call(Object value) {
    repository.saveToken((Token) value);
  }
}
