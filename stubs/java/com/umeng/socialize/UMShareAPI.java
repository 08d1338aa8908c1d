package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the unserved Umeng share SDK: third-party sign-in answers, on the main thread,
 * onStart and then onComplete with an identity for this device on the chosen platform (openid and
 * unionid made from the platform and the device id, and a nickname). No platform app is opened,
 * so there is no activity result to handle.
 */
public class UMShareAPI {
    private static final int ACTION_GET_PLATFORM_INFO = 2;
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            deviceId = "device";
        }
        String platformName = platform.name().toLowerCase();
        final Map<String, String> data = new HashMap<>();
        data.put("openid", platformName + "_" + deviceId);
        data.put("unionid", platformName + "_union_" + deviceId);
        data.put("name", platformName + "_" + deviceId.substring(Math.max(0, deviceId.length() - 4)));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PLATFORM_INFO, data);
            }
        });
    }
}
