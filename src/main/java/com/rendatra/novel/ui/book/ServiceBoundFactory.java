package com.rendatra.novel.ui.book;

import com.x.service.api.BookDataSource;

/**
 * Builds a BookLstFragmentPresenter around a BookDataSource taken from serviceProvider. A new
 * presenter is made on every get() call and passed with presenterLazy to dagger.internal.MembersInjectors.injectMembers.
 */
public final class ServiceBoundFactory implements dagger.internal.Factory<BookLstFragmentPresenter> {

	private final dagger.MembersInjector<BookLstFragmentPresenter> presenterLazy;
	private final javax.inject.Provider<BookDataSource> serviceProvider;
	
	public ServiceBoundFactory(dagger.MembersInjector<BookLstFragmentPresenter> presenterLazy, javax.inject.Provider<BookDataSource> serviceProvider) {
		assert presenterLazy != null;
		this.presenterLazy = presenterLazy;
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}
	
	@Override public BookLstFragmentPresenter get() {
		return dagger.internal.MembersInjectors.injectMembers(presenterLazy, new BookLstFragmentPresenter(serviceProvider.get()));
	}
	
	public static dagger.internal.Factory<BookLstFragmentPresenter> create(dagger.MembersInjector<BookLstFragmentPresenter> presenterLazy, javax.inject.Provider<BookDataSource> serviceProvider) {
		return new ServiceBoundFactory(presenterLazy, serviceProvider);
	}
}
