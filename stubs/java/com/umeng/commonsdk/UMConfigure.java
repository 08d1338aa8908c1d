package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the unserved Umeng common SDK: accepts the start-up call and does nothing, as no
 * Umeng service is reached from this build.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
