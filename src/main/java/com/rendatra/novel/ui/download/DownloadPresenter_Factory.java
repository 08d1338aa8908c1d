/*
 * Supplies a DownloadPresenter for Dagger: get builds a new presenter with its no-argument
 * constructor and runs the stored members injector on it before returning it.
 */
package com.rendatra.novel.ui.download;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {

    /**
     * Despite its name, this field holds the members injector, not a provider.
     */
    private final MembersInjector<DownloadPresenter> presenterProvider;

    public DownloadPresenter_Factory(MembersInjector<DownloadPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DownloadPresenter get() {
        return MembersInjectors.injectMembers(
                presenterProvider, new DownloadPresenter());
    }

    public static Factory<DownloadPresenter> create(
            MembersInjector<DownloadPresenter> membersInjector) {
        return new DownloadPresenter_Factory(membersInjector);
    }
}
