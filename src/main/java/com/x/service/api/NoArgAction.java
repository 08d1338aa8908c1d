/*
 * Single shared Rx Action0 whose call does nothing but invoke the static
 * BookApiRepository.doNothing.
 */
package com.x.service.api;

import rx.functions.Action0;

final class NoArgAction implements Action0 {
  private static final NoArgAction INSTANCE = new NoArgAction();

  private NoArgAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call() {
    BookApiRepository.doNothing();
  }
}
