/*
 * Rx success callback for CatPresenter.loadBooks. It keeps the offset of the request and passes
 * it, with the BookList received, to onBooksLoaded, which replaces or appends based on that
 * offset.
 */
package com.rendatra.novel.ui.book;

import com.x.service.entity.BookList;

final class BooksLoadedAction implements rx.functions.Action1 {

	private final CatPresenter presenter;
	private final int page;

	private BooksLoadedAction(CatPresenter presenter, int page) {
		this.presenter = presenter;
		this.page = page;
	}

	
	public static rx.functions.Action1 create(CatPresenter presenter, int page) {
		return new BooksLoadedAction(presenter, page);
	}
	
	@Override public void call(Object o) {
		this.presenter.onBooksLoaded(page, (BookList) o);
	}
}
