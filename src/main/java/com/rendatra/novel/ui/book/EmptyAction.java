package com.rendatra.novel.ui.book;

/**
 * One shared instance that holds no state. Its call only runs emptySecond.
 */
final class EmptyAction implements rx.c.a_2 {
	
	private static final EmptyAction INSTANCE = new EmptyAction();

	private EmptyAction() { }

	public static rx.c.a_2 get() {
		return INSTANCE;
	}
	
	@Override public void call() {
		BookDetailPresenter.emptySecond();
	}
}
