package com.rendatra.novel.utils;

import android.content.Context;

import timber.log.Timber;

/**
 * Records what a user searched for and read, with the user id ("" when signed out), in the log.
 * The search list shown on screen is kept by CacheManager.
 */
public class SearchHistoryStore {

    public static void save(Context context, String query, String uid) {
        Timber.i("search uid=%s query=%s", uid, query);
    }

    public static void recordRead(Context context, String bookTitle, String chapterTitle, long duration, String uid) {
        Timber.i("read uid=%s book=%s chapter=%s duration=%dms", uid, bookTitle, chapterTitle, duration);
    }
}
