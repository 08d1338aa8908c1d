package com.latiaodushu;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app: the replacement server is up before XApplication is created, and what a real
 * process would start afresh is cleared between tests (LeakCanary installs once per process).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final AppHost host = new AppHost();

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void newProcess() {
        LeakCanaryInternals.installedRefWatcher = null;
    }
}
