package com.rendatra.novel.utils;

import android.content.Context;

import timber.log.Timber;

/**
 * Records the app's usage events (clicks, searches, reading time) in the log.
 */
public class EventTracker {

    public static void logClick(Context context, String label) {
        record("click", label);
    }

    public static void logSearch(Context context, String query) {
        record("search", query);
    }

    public static void onSettingEvent(Context context, String label) {
        record("setting", label);
    }

    public static void onVideoEvent(Context context, String label) {
        record("video", label);
    }

    public static void track(Context context, String label) {
        record("track", label);
    }

    public static void trackEvent(Context context, String label) {
        record("event", label);
    }

    public static void trackReadDuration(Context context, String title, long millis) {
        record("read", title + " " + millis + "ms");
    }

    private static void record(String type, String label) {
        Timber.i("event %s: %s", type, label);
    }
}
