/*
 * Carries the advert and entry switches, positions, images and links of one channel, plus the
 * errorCode, message and ok fields inherited from Base.
 */
package com.x.service.entity;

/**
 * Per-channel advert and entry configuration.
 */
public class ADConfig extends Base {
    public int iSwitch;
    public int adGbTime;
    public int entSwitch;
    public int entPosition;
    public int ent_pastatus;
    public int ent_video;
    public int qqSwitch;
    public String channelId;
    public String entUrl;
    public String ent_paimage;
    public String ent_paurl;
    public String qqNno;
}
