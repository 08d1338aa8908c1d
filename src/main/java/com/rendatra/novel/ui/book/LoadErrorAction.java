/*
 * Error callback for CatPresenter.loadBooks. It casts the item to Throwable and reaches the
 * private onLoadError through the static deliverLoadError bridge.
 */
package com.rendatra.novel.ui.book;

final class LoadErrorAction implements rx.functions.Action1 {

	private final CatPresenter presenter;
	
	private LoadErrorAction(CatPresenter presenter) {
		this.presenter = presenter;
	}
	
	public static rx.functions.Action1 create(CatPresenter presenter) {
		return new LoadErrorAction(presenter);
	}
	
	@Override public void call(Object o) {
		CatPresenter.deliverLoadError(this.presenter, (Throwable) o);
	}
}
