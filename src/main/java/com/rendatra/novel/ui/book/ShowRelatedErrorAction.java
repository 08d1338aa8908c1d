/*
 * Error callback for loadAuthorBooks. It forwards the Throwable to onRelatedError, which reacts
 * only when the network is unavailable and otherwise ignores the failure.
 */
package com.rendatra.novel.ui.book;

final class ShowRelatedErrorAction implements rx.functions.Action1 {

	private final BookDetailPresenter presenter;
	
	private ShowRelatedErrorAction(BookDetailPresenter presenter) {
		this.presenter = presenter;
	}

	public static rx.functions.Action1 create(BookDetailPresenter presenter) {
		return new ShowRelatedErrorAction(presenter);
	}

	@Override public void call(Object o) {
		BookDetailPresenter.callOnRelatedError(this.presenter, (Throwable) o);
	}
}
