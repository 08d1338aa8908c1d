package com.rendatra.novel.ui.book;

/**
 * SearchPresenter takes no data source, so each b() call builds one with no arguments.
 */
public final class SearchPresenterFactory implements a.a.b_2<SearchPresenter> {
	private final a.a_2<SearchPresenter> presenterLazy;

	public SearchPresenterFactory(a.a_2<SearchPresenter> presenterLazy) {
		assert presenterLazy != null;
		this.presenterLazy = presenterLazy;
	}

	@Override public SearchPresenter b() {
		return a.a.c_2.a(presenterLazy, new SearchPresenter());
	}

	public static a.a.b_2<SearchPresenter> create(a.a_2<SearchPresenter> presenterLazy ) {
		return new SearchPresenterFactory(presenterLazy);
	}
}
