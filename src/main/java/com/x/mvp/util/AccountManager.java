/*
 * Builds a new Account snapshot on each call by reading device identifiers through system services
 * and Build fields. Each identifier reader turns a null service, a null value or a caught
 * exception into an empty string. The readers for IMEI, IMSI and MAC catch every exception,
 * including a SecurityException when the permission is missing. deviceId is then derived from the
 * IMEI, with the Android id as the fallback.
 */
package com.x.mvp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.x.mvp.data.model.Account;

/**
 * Reads this device's account from the device. Values the app may not read (no permission, no
 * SIM) are left empty.
 */
public class AccountManager {

    public static Account getAccount(Context context) {
        // All lookups go through the application context; the passed context is used only to reach
        // it.
        Context app = context.getApplicationContext();
        Account account = new Account();
        account.imei = readImei(app);
        account.imsi = readImsi(app);
        account.mac = readMac(app);
        account.androidId = readAndroidId(app);
        account.model = Build.MODEL;
        account.brand = Build.BRAND;
        account.osVersion = Build.VERSION.RELEASE;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            account.versionCode = info.versionCode;
            account.versionName = info.versionName;
        } catch (Exception e) {
            account.versionName = "";
        }
        // Example: with no SIM or no phone permission readImei returns "", so deviceId takes the
        // Android id instead.
        account.deviceId = TextUtils.isEmpty(account.imei) ? account.androidId : account.imei;
        return account;
    }

    /**
     * The id this device is known by (see Account.deviceId).
     */
    public static String getUserId(Context context) {
        // A whole Account is built, re-reading every identifier, just to return this one field.
        return getAccount(context).deviceId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null manager or a null id both end as an empty string.
            String imei = tm != null ? tm.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm != null ? tm.getSubscriberId() : null;
            return imsi != null ? imsi : "";
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
            // A null WifiManager, null connection info or null MAC all give an empty string.
            String mac = info != null ? info.getMacAddress() : null;
            return mac != null ? mac : "";
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    private static String readAndroidId(Context context) {
        // This reader has no try block, so an exception thrown here propagates out of getAccount.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
