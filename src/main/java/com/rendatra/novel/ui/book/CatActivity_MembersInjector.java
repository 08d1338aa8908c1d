/*
 * Dagger members injector for CatActivity. It throws NullPointerException for a null activity;
 * otherwise it passes the activity and the CatPresenter provider to
 * ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.book;

public final class CatActivity_MembersInjector implements dagger.MembersInjector<CatActivity> {
	
	private final javax.inject.Provider<CatPresenter> presenterProvider;
	
	public CatActivity_MembersInjector(javax.inject.Provider<CatPresenter> presenterProvider) {
		// The assert is checked only when JVM assertions are enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override public void injectMembers(CatActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		com.x.mvp.base.view.activity.ActivityInjector.injectPresenter(instance, presenterProvider);
	}

	public static dagger.MembersInjector<CatActivity> create(javax.inject.Provider<CatPresenter> presenterProvider) {
		return new CatActivity_MembersInjector(presenterProvider);
	}
}
