package com.ly.adpoymer.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.SpreadListener;

/**
 * Stand-in for the unserved ad SDK: a splash request puts the placeholder ad into the container
 * and, on the main thread, reports it received and displayed, then closed after the splash time.
 */
public class SpreadManager {
    private static final long SPLASH_MILLIS = 3000;
    private static SpreadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SpreadManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new SpreadManager();
        }
        return instance;
    }

    public void request(final Activity activity, final String sourceId, final ViewGroup container, final SpreadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                View ad = AdPlaceholder.create(activity);
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdReceived(sourceId);
                listener.onAdDisplay(sourceId);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClose(sourceId);
                    }
                }, SPLASH_MILLIS);
            }
        });
    }
}
