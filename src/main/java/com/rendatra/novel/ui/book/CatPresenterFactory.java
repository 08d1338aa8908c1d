/*
 * Dagger factory for CatPresenter. The static create method builds it from the members injector
 * and the BookDataSource provider.
 */
package com.rendatra.novel.ui.book;

import com.x.service.api.BookDataSource;

/**
 * Builds a CatPresenter with a BookDataSource from serviceProvider on each get() call, then passes
 * it with presenterLazy to dagger.internal.MembersInjectors.injectMembers.
 */
public final class CatPresenterFactory implements dagger.internal.Factory<CatPresenter> {
	
	private final dagger.MembersInjector<CatPresenter> presenterLazy;
	private final javax.inject.Provider<BookDataSource> serviceProvider;
	
	public CatPresenterFactory(dagger.MembersInjector<CatPresenter> presenterLazy, javax.inject.Provider<BookDataSource> serviceProvider) {
		// These asserts run only with JVM assertions enabled; otherwise a null argument is stored
		// as is.
		assert presenterLazy != null;
		this.presenterLazy = presenterLazy;
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}

	@Override public CatPresenter get() {
		// Each call returns a separate presenter, so separately injected screens do not share tag,
		// page or sort state.
		return dagger.internal.MembersInjectors.injectMembers(presenterLazy, new CatPresenter(serviceProvider.get()));
	}

	public static dagger.internal.Factory<CatPresenter> create(dagger.MembersInjector<CatPresenter> presenterLazy, javax.inject.Provider<BookDataSource> serviceProvider) {
		return new  CatPresenterFactory(presenterLazy, serviceProvider);
	}
}
