package com.x.mvp.base.view.fragment;

import javax.inject.Provider;

/**
 * Members injection shared by every FragmentView injector: sets the presenter field.
 */
public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static <P> void injectPresenter(FragmentView<P> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
