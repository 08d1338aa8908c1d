/*
 * Success callback of the detail load. It casts each item to BookDetail and passes it through
 * callApplyDetail to applyDetail, which shows the book and starts the related loads.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookDetail;

final class ShowDetailAction implements rx.functions.Action1 {

	private final BookDetailPresenter presenter;

	private ShowDetailAction(BookDetailPresenter presenter) {
		this.presenter = presenter;
	}

	public static rx.functions.Action1 create(BookDetailPresenter presenter) {
		return new ShowDetailAction(presenter);
	}

	@Override public void call(Object o) {
		BookDetailPresenter.callApplyDetail(presenter, (BookDetail) o);
	}
}
