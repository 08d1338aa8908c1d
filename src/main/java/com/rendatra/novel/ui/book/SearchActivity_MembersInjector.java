/*
 * Dagger members injector for SearchBookActivity. It throws NullPointerException for a null
 * activity; otherwise it passes the activity with the SearchPresenter provider to
 * ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.book;

public final class SearchActivity_MembersInjector implements dagger.MembersInjector<SearchBookActivity> {

	private final javax.inject.Provider<SearchPresenter> presenterProvider;

	public SearchActivity_MembersInjector(javax.inject.Provider<SearchPresenter> presenterProvider) {
		// Checked only when JVM assertions are enabled, so a normal build stores a null provider
		// without complaint.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override public void injectMembers(SearchBookActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		com.x.mvp.base.view.activity.ActivityInjector.injectPresenter(instance, presenterProvider);
	}

	public static dagger.MembersInjector<SearchBookActivity> create(javax.inject.Provider<SearchPresenter> presenterProvider) {
		return new SearchActivity_MembersInjector(presenterProvider);
	}
}
