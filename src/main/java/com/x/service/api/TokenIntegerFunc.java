/*
 * Single shared Rx Func2 that casts its first argument to Token and its second to Integer, then
 * returns BookApiRepository.returnId for the pair.
 */
package com.x.service.api;

import com.x.service.entity.user.Token;

import rx.functions.Func2;

final class TokenIntegerFunc implements Func2 {
  private static final TokenIntegerFunc INSTANCE = new TokenIntegerFunc();

  private TokenIntegerFunc() {
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object first, Object second) {
    return BookApiRepository.returnId((Token) first, (Integer) second);
  }
}
