/*
 * RxJava Action1 that forwards each emitted value, cast to Base, to the captured
 * ReadPresenterBookCallback's onFeedbackSent.
 */
package com.rendatra.novel.ui.read;

final class BaseResultAction implements rx.functions.Action1 {

  private final ReadPresenterBookCallback callback;

  private BaseResultAction(final ReadPresenterBookCallback callback) {

    this.callback = callback;
  }

  public static rx.functions.Action1 create(final ReadPresenterBookCallback callback) {

    return new BaseResultAction(callback);
  }

  @Override public void call(Object arg) {
    // The unchecked cast throws ClassCastException if the stream emits anything other than a Base.
    this.callback.onFeedbackSent((com.x.service.entity.Base) arg);
  }

}
