package com.x.service.api;

import com.x.service.entity.user.Token;

import rx.functions.Func1;

/**
 * Raw Func1 calling the Token overload of toBaseObservable. Any element that is not a Token fails the cast.
 */
final class TokenProcessor implements Func1 {
  private final BookApiRepository repository;

  private TokenProcessor(BookApiRepository repository) {
    this.repository = repository;
  }

  public static Func1 create(BookApiRepository repository) {
    return new TokenProcessor(repository);
  }

  @Override
  public Object call(Object p1) {
    return repository.toBaseObservable((Token) p1);
  }
}
