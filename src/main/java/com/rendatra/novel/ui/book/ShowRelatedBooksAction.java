/*
 * Success callback for loadAuthorBooks. It casts the filtered BookList and routes it through
 * callShowRelatedBooks, which passes its books to view.showSameAuthor.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookList;

final class ShowRelatedBooksAction implements rx.functions.Action1 {

	private final BookDetailPresenter presenter;
	
	private ShowRelatedBooksAction(BookDetailPresenter presenter) {
		this.presenter = presenter;
	}

	public static rx.functions.Action1 create(BookDetailPresenter presenter) {
		return new ShowRelatedBooksAction(presenter);
	}

	@Override public void call(Object o) {
		BookDetailPresenter.callShowRelatedBooks(this.presenter, (BookList) o);
	}
}
