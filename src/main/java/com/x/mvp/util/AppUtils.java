package com.x.mvp.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * App facts read from the package.
 */
public class AppUtils {

    /**
     * The distribution channel from the manifest meta-data "CHANNEL"; empty when not set.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                if (channel != null) return String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the own package is always there
        }
        return "";
    }
}
