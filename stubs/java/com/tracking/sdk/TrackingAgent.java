package com.tracking.sdk;

import android.content.Context;

/**
 * Stand-in for the unserved tracking SDK: accepts the start-up call and records nothing.
 */
public class TrackingAgent {

    public static void init(Context context, String channel) {
    }
}
