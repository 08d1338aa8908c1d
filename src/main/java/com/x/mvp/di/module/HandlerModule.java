package com.x.mvp.di.module;

import android.support.v4.app.Fragment;

/**
 * Supplies the fragment a FragmentComponent was created for.
 */
public class HandlerModule {
    private final Fragment fragment;

    public HandlerModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment handler() {
        return fragment;
    }
}
