package com.rendatra.novel.ui.book;

/**
 * Works like the CatActivity injector, but for SearchBookActivity. A null instance throws
 * NullPointerException; any other goes to ActivityPresenterInjector.
 */
public final class SearchActivity_MembersInjector implements a.a_2<SearchBookActivity> {

	private final javax.a.a_2<SearchPresenter> presenterProvider;

	public SearchActivity_MembersInjector(javax.a.a_2<SearchPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override public void injectMembers(SearchBookActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		com.x.mvp.base.view.activity.ActivityPresenterInjector.injectPresenter(instance, presenterProvider);
	}

	public static a.a_2<SearchBookActivity> create(javax.a.a_2<SearchPresenter> presenterProvider) {
		return new SearchActivity_MembersInjector(presenterProvider);
	}
}
