package com.rendatra.novel.ui.book;

import com.x.service.api.BookDataSource;

/**
 * Builds a CatPresenter with a BookDataSource from serviceProvider on each b() call, then passes
 * it with presenterLazy to a.a.c_2.a.
 */
public final class CatPresenterFactory implements a.a.b_2<CatPresenter> {
	
	private final a.a_2<CatPresenter> presenterLazy;
	private final javax.a.a_2<BookDataSource> serviceProvider;
	
	public CatPresenterFactory(a.a_2<CatPresenter> presenterLazy, javax.a.a_2<BookDataSource> serviceProvider) {
		assert presenterLazy != null;
		this.presenterLazy = presenterLazy;
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}

	@Override public CatPresenter b() {
		return a.a.c_2.a(presenterLazy, new CatPresenter(serviceProvider.b()));
	}

	public static a.a.b_2<CatPresenter> create(a.a_2<CatPresenter> presenterLazy, javax.a.a_2<BookDataSource> serviceProvider) {
		return new  CatPresenterFactory(presenterLazy, serviceProvider);
	}
}
