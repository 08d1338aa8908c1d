package com.ly.adpoymer.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.VideoListener;

/**
 * Stand-in for the unserved ad SDK: a reward-video request is cached at once (onRewardVideoCached,
 * isReady true). showAd shows the placeholder ad full screen (onAdShow); when the "video" has run
 * it reports completed and the reward verified with the points the request named, then closes
 * (onAdClose). Callbacks run on the main thread.
 */
public class VideoManager {
    private static final long VIDEO_MILLIS = 3000;
    private static VideoManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String rewardName;
    private int points;
    private VideoListener listener;
    private boolean ready;

    public static synchronized VideoManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    public void request(Context context, String channelId, String rewardName, String userId, int count, int points,
                        final VideoListener listener) {
        this.context = context;
        this.rewardName = rewardName;
        this.points = points;
        this.listener = listener;
        this.ready = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        final VideoListener listener = this.listener;
        final int points = this.points;
        final String rewardName = this.rewardName;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(AdPlaceholder.create(context),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        listener.onAdShow();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewardVerify(true, points, rewardName);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                listener.onAdClose();
            }
        }, VIDEO_MILLIS);
    }
}
