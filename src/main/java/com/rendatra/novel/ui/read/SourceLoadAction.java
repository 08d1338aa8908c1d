/*
 * RxJava Action1 that casts each emitted value to String and passes it, together with the
 * BookSource captured at creation, to ReadPresenter.switchSource.
 */
package com.rendatra.novel.ui.read;

import com.x.service.entity.BookSource;

final class SourceLoadAction implements rx.functions.Action1 {

  private final ReadPresenter presenter;
  /**
   * Fixed per instance, so each source switch needs its own action paired with the source being
   * switched to.
   */
  private final BookSource source;

  private SourceLoadAction(
      final ReadPresenter presenter,
      final BookSource source) {

    this.presenter = presenter;
    this.source = source;
  }

  public static rx.functions.Action1 create(
      final ReadPresenter presenter,
      final BookSource source) {

    return new SourceLoadAction(presenter, source);
  }

  @Override public void call(Object arg) {
    this.presenter.switchSource(this.source, (java.lang.String) arg);
  }

}
