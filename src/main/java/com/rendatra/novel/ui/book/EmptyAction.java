/*
 * Shared no-op completion callback for loadTagBooks; call runs BookDetailPresenter.emptySecond,
 * whose body is empty.
 */
package com.rendatra.novel.ui.book;

final class EmptyAction implements rx.functions.Action0 {
	
	private static final EmptyAction INSTANCE = new EmptyAction();

	private EmptyAction() { }

	public static rx.functions.Action0 get() {
		return INSTANCE;
	}
	
	@Override public void call() {
		BookDetailPresenter.emptySecond();
	}
}
