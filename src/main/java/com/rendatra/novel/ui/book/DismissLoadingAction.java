/*
 * Completion callback for the detail load: once the stream ends without error, it hides the
 * loading indicator on the detail view.
 */
package com.rendatra.novel.ui.book;

final class DismissLoadingAction implements rx.functions.Action0 {

	private final BookDetailPresenter presenter;

	private DismissLoadingAction(BookDetailPresenter presenter) {
		this.presenter = presenter;
	}

	public static rx.functions.Action0 create(BookDetailPresenter presenter) {
		return new DismissLoadingAction(presenter);
	}

	@Override public void call() {
		this.presenter.hideLoading();
	}
}
