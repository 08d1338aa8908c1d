/*
 * Keeps one SharedPreferences file behind a static instance, which init must create before
 * getInstance returns anything but null. The generic get and put choose the typed accessor from
 * the runtime class of the default or the value, so an int put under a key reads back through get
 * with an Integer default. getObject and putObject round-trip objects as Gson JSON in string
 * slots. Every write goes through apply, and most writers return this so calls can be chained.
 */
package com.rendatra.novel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's settings file, opened once by init(). Values keep their type; objects are stored as
 * JSON.
 */
public class PreferenceUtils {

    private static PreferenceUtils instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context, String name, int mode) {
        // Each call replaces the instance, so getInstance hands out the file opened last.
        instance = new PreferenceUtils(context.getSharedPreferences(name, mode));
    }

    public static PreferenceUtils getInstance() {
        return instance;
    }

    /**
     * The stored value of the default's type, or the default when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // Checked first so an absent key returns the default unchanged, whatever its type.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        Object value;
        if (defaultValue instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = preferences.getFloat(key, (Float) defaultValue);
        } else {
            // A default of any other type, String or null included, reads the key as a string.
            value = preferences.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public PreferenceUtils put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other values, such as a Double, are saved as String.valueOf text, so get needs a
            // String default to read them back.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
        return this;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public PreferenceUtils putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return this;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public <T> T getObject(String key, Class<T> type) {
        // A missing key yields null, and so does JSON that Gson cannot turn into the type, through
        // the catch below.
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public PreferenceUtils putObject(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
        return this;
    }

    public PreferenceUtils remove(String key) {
        preferences.edit().remove(key).apply();
        return this;
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
