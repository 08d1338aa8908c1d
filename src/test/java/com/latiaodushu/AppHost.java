package com.latiaodushu;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bookserver.BookServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for tests and the start command: runs the replacement server, launches the launcher activity
 * that the manifest names, starts each activity and service the app asks for, and lets the main looper and the
 * background threads run in step with real time.
 */
public final class AppHost {
    private static BookServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();

    /** Starts the replacement server once per JVM and points the app's base-URL settings at it; call before the app starts. */
    public static BookServer serve() {
        if (server == null) {
            server = BookServer.start(0);
            System.setProperty("novel.api.base", server.baseUrl());
            System.setProperty("novel.zssq.base", server.baseUrl() + "zssq/");
        }
        return server;
    }

    /**
     * Call after each test (@After), as the process ends: its activities end, so none of them gets the events a later
     * test posts on the event bus; a new process starts with LeakCanary not installed, so the next test's application
     * can install it again, and with no storage paths resolved (Robolectric keeps the statics between tests).
     */
    public void endProcess() {
        for (ActivityController<? extends Activity> c : stack) c.get().finish();
        popFinished();
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null;
        // the next one resolves its storage paths afresh, in its own folders
        for (java.lang.reflect.Field path : com.rendatra.novel.CachePaths.class.getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(path.getModifiers()) || path.getType() != String.class) continue;
            path.setAccessible(true);
            try {
                path.set(null, "");
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // a click's debounce is lifted by a message the ended test's looper never runs
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // the user accepts the permission requests of the first start
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int at = stack.size() - 1;
            while (at >= 0 && stack.get(at).get().getClass() != cls) at--;
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
            if (at >= 0 && singleTop && (at == stack.size() - 1 || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                // the running instance gets the intent: those above it finish, it comes back to the front
                for (int i = at + 1; i < stack.size(); i++) stack.get(i).get().finish();
                if (at == stack.size() - 1) stack.get(at).pause().newIntent(intent).resume();
                else stack.get(at).newIntent(intent);
                popFinished();
                return stack.get(at).get();
            }
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) below.pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            if (below != null && !below.get().isFinishing()) below.stop();
            stack.add(controller);
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app for the given real time, following the activities and services it starts. */
    public Activity run(long millis) {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next;
            while ((next = shadowApp.getNextStartedActivity()) != null) {
                if (next.getComponent() != null) start(next);
            }
            while ((next = shadowApp.getNextStartedService()) != null) {
                startService(next);
            }
            popFinished();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return current();
    }

    /** Destroys the finished activities and brings the one below back to the front, as the system would. */
    private void popFinished() {
        boolean popped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            if (i == stack.size() - 1) c.pause();
            c.stop().destroy();
            stack.remove(i);
            popped |= i == stack.size();
        }
        if (popped && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
    }

    private void startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // one running instance per service, as Android keeps it; a later start only reaches onStartCommand
            ServiceController<? extends Service> running = services.get(intent.getComponent());
            if (running == null) {
                running = Robolectric.buildService(cls, intent).create();
                services.put(intent.getComponent(), running);
                // a later bindService to this service's component gets its binder
                Intent bind = new Intent().setComponent(intent.getComponent());
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, intent.getComponent(), running.get().onBind(bind));
            }
            running.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException | RuntimeException e) {
            System.out.println("service not started: " + intent + ": " + e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The texts of the visible text views under the activity's window, in drawing order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The texts of the visible text views under one view (a fragment's page), in drawing order. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
