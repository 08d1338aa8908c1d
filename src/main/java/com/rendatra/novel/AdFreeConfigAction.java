/*
 * Acts as an RxJava Action1 callback: each emitted value is cast to AdFreeConfig and stored on the
 * held XApplication through setAdFreeConfig.
 */
package com.rendatra.novel;

import com.x.service.entity.user.AdFreeConfig;

import rx.functions.Action1;

final class AdFreeConfigAction implements Action1 {

    private final XApplication application;

    private AdFreeConfigAction(XApplication application) {
        this.application = application;
    }

    public static Action1 create(XApplication application) {
        return new AdFreeConfigAction(application);
    }

    @Override
    public void call(Object o) {
        application.setAdFreeConfig((AdFreeConfig) o);
    }
}
