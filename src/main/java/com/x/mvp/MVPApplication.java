/*
 * Application base class. At startup it records itself as a static instance, has the subclass
 * build its dependency-injection component, installs LeakCanary, plants a Timber tree for error
 * logs and registers a callback that reports how long the app was in the background. getInstance,
 * getAppComponent and getRefWatcher return useful values only after onCreate has run, and
 * getAppComponent also needs initAppComponent to have assigned appComponent. Subclasses also build
 * the activity and fragment components.
 */
package com.x.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.x.mvp.di.component.ActivityComponent;
import com.x.mvp.di.component.AppComponent;
import com.x.mvp.di.component.FragmentComponent;
import com.x.mvp.util.Logger;

import timber.log.Timber;

public abstract class MVPApplication extends Application {
    private RefWatcher refWatcher;

    /**
     * refWatcher
     */
    public static RefWatcher getRefWatcher(Context context) {
        // The cast requires the process Application to be an MVPApplication subclass. refWatcher
        // stays null until onCreate installs it.
        MVPApplication application = (MVPApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    /**
     * instance
     */
    private static MVPApplication instance;


    private static void setInstance(MVPApplication singleton) {
        instance = singleton;
    }


    public static MVPApplication getInstance() {
        return instance;
    }

    /**
     * appComponent
     */
    protected AppComponent appComponent;

    /**
     * appComponent
     */
    public static AppComponent getAppComponent() {
        // instance is null before onCreate, so calling this earlier throws NullPointerException.
        return getInstance().appComponent;
    }

    /**
     * init appComponent
     */
    protected abstract void initAppComponent();

    /**
     * create activityComponent
     */
    public abstract ActivityComponent createActivityComponent(Activity activity);

    public abstract FragmentComponent createFragmentComponent(Fragment fragment);

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before initAppComponent, so a subclass can reach getInstance while
        // building its component.
        setInstance(this);
        initAppComponent();
        /**
         * 初始化内存泄漏
         */
        refWatcher = LeakCanary.install(this);
        // This tree lets through only error-level calls that carry a throwable.
        Timber.plant(new CrashReportingTree());
        registerActivityLifecycleCallbacks(new BackgroundTimer());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 内存提示
     */
    public void onMemoryEvent(Context context, long level) {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Measures how long the app stayed in the background (no activity started) and passes the
     * milliseconds to onMemoryEvent with the activity that brings it back.
     */
    private class BackgroundTimer implements ActivityLifecycleCallbacks {
        /**
         * Counts activities between onStart and onStop; zero means none is visible.
         */
        private int started;
        private long backgroundSince;

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment tests the count from before this start, so only the 0 to 1
            // transition reports. The backgroundSince > 0 check skips the first launch, when
            // nothing has stopped yet. For example, a stop at 10000 ms and a restart at 25000 ms
            // report 15000.
            if (started++ == 0 && backgroundSince > 0) {
                onMemoryEvent(activity, SystemClock.elapsedRealtime() - backgroundSince);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The pre-decrement records the time only when the last started activity stops.
            if (--started == 0) {
                backgroundSince = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * CRASHLOG
     */
    private static class CrashReportingTree extends Timber.DebugTree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Lower priorities, and errors without a throwable, are dropped and never reach
            // DebugTree.
            if (priority == Log.ERROR) {
                if (t != null) {
                    String stackTrace = Log.getStackTraceString(t);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(message + "\n");
                    stringBuilder.append(stackTrace);
                    // The combined message and stack trace go both to Logger and, through super,
                    // to logcat.
                    Logger.log(stringBuilder.toString());
                    super.log(priority, tag, stringBuilder.toString(), t);
                }
            }
        }
    }
}
