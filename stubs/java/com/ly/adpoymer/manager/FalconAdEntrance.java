package com.ly.adpoymer.manager;

import android.content.Context;

/**
 * Stand-in for the unserved ad SDK: start-up entry point; there is no ad network to set up.
 */
public class FalconAdEntrance {
    private static final FalconAdEntrance INSTANCE = new FalconAdEntrance();

    public static FalconAdEntrance getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String versionId) {
    }
}
