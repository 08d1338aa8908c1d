package com.rendatra.novel.ui.book;

/**
 * Ends the refresh and loading indicators when the book request completes.
 */
final class LoadCompleteAction implements rx.c.a_2 {

	private final CatPresenter presenter;
	
	private LoadCompleteAction(CatPresenter presenter) {
		this.presenter = presenter;
	}
	
	public static rx.c.a_2 create(CatPresenter presenter) {
		return new LoadCompleteAction(presenter);
	}
	
	@Override public void call() {
		this.presenter.onLoadComplete();
	}
}
