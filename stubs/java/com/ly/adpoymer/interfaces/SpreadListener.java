package com.ly.adpoymer.interfaces;

/**
 * Stand-in for the unserved ad SDK: callbacks of a SpreadManager (splash) request.
 */
public interface SpreadListener {
    void onAdReceived(String message);

    void onAdDisplay(String message);

    void onAdClick();

    void onAdClose(String message);

    void onAdFailed(String error);
}
