package com.rendatra.novel.core;

/**
 * Ad ids of the reader's three native ad zones. All three are served under the channel's native
 * ad id (ChannelConfig.getAdChannelId, the fourth field of the channel string).
 */
public class AdPositionConfig {

    private static AdPositionConfig instance;

    private final String adId;

    private AdPositionConfig(String adId) {
        this.adId = adId;
    }

    public static AdPositionConfig getInstance() {
        if (instance == null) {
            instance = new AdPositionConfig(ChannelConfig.getInstance().getAdChannelId());
        }
        return instance;
    }

    public String getTopAdId() {
        return adId;
    }

    public String getMiddleAdId() {
        return adId;
    }

    public String getBottomAdId() {
        return adId;
    }
}
