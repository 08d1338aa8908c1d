/*
 * Member injector that gives a MainActivity its presenter: it keeps a Provider of MainPresenter
 * and passes it with the activity to ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.main;

import com.x.mvp.base.view.activity.ActivityInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivityMembersInjector implements MembersInjector {
    private final Provider<MainPresenter> presenterProvider;

    public MainActivityMembersInjector(Provider<MainPresenter> presenterProvider) {
        // The assert runs only when Java assertions are enabled; otherwise a null provider is
        // stored unchecked.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider) {
        return new MainActivityMembersInjector(presenterProvider);
    }

    public void injectActivity(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ActivityInjector.injectPresenter(instance, presenterProvider);
        }
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast is unchecked, so anything but a MainActivity throws ClassCastException here,
        // while a null passes the cast and hits the null check in injectActivity.
        injectActivity((MainActivity) instance);
    }
}
