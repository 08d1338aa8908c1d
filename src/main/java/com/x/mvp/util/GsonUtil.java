/*
 * Hands every caller the same Gson, created once at class load.
 */
package com.x.mvp.util;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
