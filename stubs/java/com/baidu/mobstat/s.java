package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the unserved Baidu Mobile Statistics SDK, under the name and with the calls the
 * app's code uses: accepts every call and records nothing.
 */
public class s {

    public static void a(String appKey) {
    }

    public static void a(Context context, String channel, boolean withManifest) {
    }

    public static void a(Context context, int flags) {
    }

    public static void b(int seconds) {
    }

    public static void a(int seconds) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
