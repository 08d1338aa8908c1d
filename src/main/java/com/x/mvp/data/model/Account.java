package com.x.mvp.data.model;

/**
 * This device's identity as reported to the server when it signs in without a user.
 */
public class Account {
    public String imei;
    public String imsi;
    public String mac;
    public String androidId;
    public String model;
    public String brand;
    public int versionCode;
    public String versionName;
    public String osVersion;
    /**
     * The IMEI when the device gives one, otherwise the Android id.
     */
    public String deviceId;
}
