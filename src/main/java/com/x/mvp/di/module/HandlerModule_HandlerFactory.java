/*
 * Adapts HandlerModule.handler to a Factory of Fragment so the fragment graph can supply the
 * fragment its component was made for; get throws rather than return null.
 */
package com.x.mvp.di.module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerModule_HandlerFactory implements Factory<Fragment> {
    private final HandlerModule module;

    public HandlerModule_HandlerFactory(HandlerModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Fragment> create(HandlerModule module) {
        return new HandlerModule_HandlerFactory(module);
    }

    @Override
    public Fragment get() {
        return Preconditions.checkNotNull(module.handler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
