/*
 * Shared no-op completion callback for loadAuthorBooks; call runs BookDetailPresenter.emptyFirst,
 * which has an empty body.
 */
package com.rendatra.novel.ui.book;

final class EmptyCallAction implements rx.functions.Action0 {
	
	private static final EmptyCallAction INSTANCE = new EmptyCallAction();

	private EmptyCallAction() { }

	public static rx.functions.Action0 get() {
		return INSTANCE;
	}

	@Override public void call() {
		BookDetailPresenter.emptyFirst();
	}
}
