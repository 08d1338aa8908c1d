package com.ly.adpoymer.interfaces;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the unserved ad SDK: callbacks of a NativeManager request.
 */
public interface NativeListener {
    void onAdReceived(ArrayList ads);

    void OnAdViewReceived(List<? extends View> views);

    void onAdDisplay();

    void onAdClick();

    void onAdFailed(String error);

    void onADClosed(View view);
}
