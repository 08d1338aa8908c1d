/*
 * Rx success callback for one page of exchange records; it keeps the requested page number so
 * onRecordsLoaded can tell the first page from later ones.
 */
package com.rendatra.novel.ui.user;

import com.x.service.entity.user.ExchangeRecord;

import rx.functions.Action1;

final class ExchangeRecordLoadAction implements Action1 {
  private final ExchangeRecordPresenter presenter;

  /**
   * Fixed when the request is made; 0 marks the first page.
   */
  private final int page;

  private ExchangeRecordLoadAction(ExchangeRecordPresenter presenter, int page) {
    this.presenter = presenter;
    this.page = page;
  }

  public static Action1 create(ExchangeRecordPresenter presenter, int page) {
    return new ExchangeRecordLoadAction(presenter, page);
  }

  @Override
  public void call(Object arg) {
    presenter.onRecordsLoaded(page, (ExchangeRecord) arg);
  }
}
