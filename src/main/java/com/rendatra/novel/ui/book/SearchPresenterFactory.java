/*
 * Dagger factory for SearchPresenter. create wraps the members injector, and get hands each new
 * presenter to MembersInjectors.injectMembers before returning it.
 */
package com.rendatra.novel.ui.book;

/**
 * SearchPresenter takes no data source, so each get() call builds one with no arguments.
 */
public final class SearchPresenterFactory implements dagger.internal.Factory<SearchPresenter> {
	private final dagger.MembersInjector<SearchPresenter> presenterLazy;

	public SearchPresenterFactory(dagger.MembersInjector<SearchPresenter> presenterLazy) {
		// Runs only when JVM assertions are enabled.
		assert presenterLazy != null;
		this.presenterLazy = presenterLazy;
	}

	@Override public SearchPresenter get() {
		return dagger.internal.MembersInjectors.injectMembers(presenterLazy, new SearchPresenter());
	}

	public static dagger.internal.Factory<SearchPresenter> create(dagger.MembersInjector<SearchPresenter> presenterLazy ) {
		return new SearchPresenterFactory(presenterLazy);
	}
}
