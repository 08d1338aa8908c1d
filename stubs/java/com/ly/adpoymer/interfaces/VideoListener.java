package com.ly.adpoymer.interfaces;

/**
 * Stand-in for the unserved ad SDK: callbacks of a VideoManager (reward video) request.
 */
public interface VideoListener {
    void onAdShow();

    void onAdClose();

    void onAdFailed(String error);

    void onAdVideoBarClick();

    void onVideoComplete();

    void onRewardVideoCached();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
}
