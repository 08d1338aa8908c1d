package com.umeng.socialize.bean;

/**
 * Stand-in for the unserved Umeng share SDK: the platforms the app shares to and signs in with.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
