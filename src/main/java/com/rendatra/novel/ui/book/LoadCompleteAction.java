/*
 * Completion callback for CatPresenter.loadBooks. It calls onLoadComplete, which stops both the
 * refresh and loading indicators when the stream ends.
 */
package com.rendatra.novel.ui.book;

final class LoadCompleteAction implements rx.functions.Action0 {

	private final CatPresenter presenter;
	
	private LoadCompleteAction(CatPresenter presenter) {
		this.presenter = presenter;
	}
	
	public static rx.functions.Action0 create(CatPresenter presenter) {
		return new LoadCompleteAction(presenter);
	}
	
	@Override public void call() {
		this.presenter.onLoadComplete();
	}
}
