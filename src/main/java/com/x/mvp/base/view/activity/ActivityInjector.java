package com.x.mvp.base.view.activity;

import javax.inject.Provider;

/**
 * Members injection shared by every ActivityView injector: sets the presenter field.
 */
public final class ActivityInjector {
    private ActivityInjector() {
    }

    public static <P> void injectPresenter(ActivityView<P> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
