package com.rendatra.novel.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.rendatra.novel.XApplication;
import com.x.mvp.util.ScreenSize;

import timber.log.Timber;

/**
 * Screen sizes and unit conversion from the display metrics, and the system brightness settings
 * the reader changes.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    public static int spToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    public static int getScreenWidth() {
        return ScreenSize.getWidth();
    }

    public static int getScreenHeight() {
        return ScreenSize.getHeight();
    }

    public static boolean isAutoBrightnessMode(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    public static void enableSystemAutoBrightness(Activity activity) {
        putSystemInt(activity, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static void disableSystemAutoBrightness(Activity activity) {
        putSystemInt(activity, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * The system brightness, 0 to 255.
     */
    public static int getRawSystemBrightness() {
        try {
            return Settings.System.getInt(XApplication.getInstance().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 255;
        }
    }

    /**
     * The system brightness as a percentage, 0 to 100, for the reader's brightness bar.
     */
    public static int getSystemBrightnessValue() {
        return Math.round(getRawSystemBrightness() * 100 / 255f);
    }

    /**
     * Sets the system brightness from a percentage, 0 to 100.
     */
    public static void setSystemBrightness(int percent, Context context) {
        int value = Math.max(0, Math.min(100, percent));
        putSystemInt(context, Settings.System.SCREEN_BRIGHTNESS, Math.round(value * 255 / 100f));
    }

    /**
     * Opens the given settings screen for this app, e.g. Settings.ACTION_MANAGE_WRITE_SETTINGS.
     */
    public static void openSettingsAction(Activity activity, String action) {
        Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * System settings are written only where the app may write them (always before Android M).
     */
    private static void putSystemInt(Context context, String name, int value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            return;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            Settings.System.putInt(resolver, name, value);
        } catch (SecurityException e) {
            Timber.e(e, "put system setting %s", name);
        }
    }
}
