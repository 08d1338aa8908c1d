/*
 * flatMap step of loadAuthorBooks. It casts each BookList and returns the Observable from
 * filterBooks, which drops the current book before display.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookList;

final class FilterBooksFunc implements rx.functions.Func1 {

	private final BookDetailPresenter presenter;
	
	private FilterBooksFunc(BookDetailPresenter presenter) {
		this.presenter = presenter;
	}

	public static rx.functions.Func1 create(BookDetailPresenter presenter) {
		return new FilterBooksFunc(presenter);
	}

	@Override public Object call(Object o) {
		return BookDetailPresenter.callFilterBooks(presenter, (BookList) o);
	}
}
