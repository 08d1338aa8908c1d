package com.rendatra.novel.ui.book;

import com.x.service.api.BookDataSource;

/**
 * Builds a BookServicePresenter around a BookDataSource taken from serviceProvider. A new
 * presenter is made on every b() call and passed with presenterLazy to a.a.c_2.a.
 */
public final class ServiceBoundFactory implements a.a.b_2<BookServicePresenter> {

	private final a.a_2<BookServicePresenter> presenterLazy;
	private final javax.a.a_2<BookDataSource> serviceProvider;
	
	public ServiceBoundFactory(a.a_2<BookServicePresenter> presenterLazy, javax.a.a_2<BookDataSource> serviceProvider) {
		assert presenterLazy != null;
		this.presenterLazy = presenterLazy;
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}
	
	@Override public BookServicePresenter b() {
		return a.a.c_2.a(presenterLazy, new BookServicePresenter(serviceProvider.b()));
	}
	
	public static a.a.b_2<BookServicePresenter> create(a.a_2<BookServicePresenter> presenterLazy, javax.a.a_2<BookDataSource> serviceProvider) {
		return new ServiceBoundFactory(presenterLazy, serviceProvider);
	}
}
