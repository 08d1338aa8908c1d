/*
 * Error callback of the detail load, reached once the local fallback has also failed; it forwards
 * the Throwable to onLoadingError.
 */
package com.rendatra.novel.ui.book;

final class ShowDetailErrorAction implements rx.functions.Action1 {

	private final BookDetailPresenter presenter;

	private ShowDetailErrorAction(BookDetailPresenter presenter) {
		this.presenter = presenter;
	}

	public static rx.functions.Action1 create(BookDetailPresenter presenter) {
		return new ShowDetailErrorAction(presenter);
	}

	@Override public void call(Object o) {
		BookDetailPresenter.callOnLoadingError(this.presenter, (Throwable) o);
	}
}
