package com.rendatra.novel.ui.book;

/**
 * Passes presenterProvider to ActivityPresenterInjector for each CatActivity. A null activity
 * throws NullPointerException before the injector is reached.
 */
public final class CatActivity_MembersInjector implements a.a_2<CatActivity> {
	
	private final javax.a.a_2<CatPresenter> presenterProvider;
	
	public CatActivity_MembersInjector(javax.a.a_2<CatPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override public void injectMembers(CatActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		com.x.mvp.base.view.activity.ActivityPresenterInjector.injectPresenter(instance, presenterProvider);
	}

	public static a.a_2<CatActivity> create(javax.a.a_2<CatPresenter> presenterProvider) {
		return new CatActivity_MembersInjector(presenterProvider);
	}
}
