package com.umeng.socialize;

/**
 * Stand-in for the unserved Umeng share SDK: accepts the platform keys and does nothing with
 * them, since sharing and sign-in are answered locally (see ShareAction and UMShareAPI).
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
