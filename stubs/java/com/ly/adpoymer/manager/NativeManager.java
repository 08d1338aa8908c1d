package com.ly.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ly.adpoymer.interfaces.NativeListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the unserved ad SDK: a native request is filled, on the main thread, with the asked
 * number of placeholder ad views (received, then the views received); NativeRender reports the
 * view displayed to the listener of its request, and NativeDestory forgets the view.
 */
public class NativeManager {
    private static NativeManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<View, NativeListener> listeners = new WeakHashMap<>();

    public static synchronized NativeManager getInstance(Context context) {
        if (instance == null) {
            instance = new NativeManager();
        }
        return instance;
    }

    public void requestAd(final Context context, String adId, final int count, final NativeListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<View> views = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    View ad = AdPlaceholder.create(context);
                    listeners.put(ad, listener);
                    views.add(ad);
                }
                listener.onAdReceived(new ArrayList<>(views));
                listener.OnAdViewReceived(views);
            }
        });
    }

    public void NativeRender(View view) {
        NativeListener listener = listeners.get(view);
        if (listener != null) {
            listener.onAdDisplay();
        }
    }

    public void NativeDestory(View view) {
        listeners.remove(view);
    }
}
