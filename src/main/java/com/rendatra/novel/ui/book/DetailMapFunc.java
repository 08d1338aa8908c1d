/*
 * flatMap step of BookDetailPresenter.loadDetailFromIntent. It casts each fetched item to
 * BookDetail and returns mergeLocalState's Observable through callWithLocalState.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookDetail;

final class DetailMapFunc implements rx.functions.Func1 {

	private final BookDetailPresenter presenter;
	
	private DetailMapFunc(BookDetailPresenter presenter) {
		this.presenter = presenter;
	}

	public static rx.functions.Func1 create(BookDetailPresenter presenter) {
		return new DetailMapFunc(presenter);
	}

	@Override public Object call(Object o) {
		return BookDetailPresenter.callWithLocalState(presenter, (BookDetail) o);
	}
}
