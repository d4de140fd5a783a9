package com.bilibili.socialize.share.core.shareparam;

/**
 * Stand-in for the share SDK's image, given by its web address.
 */
public class ShareImage {

    private final String netImageUrl;

    public ShareImage(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }

    public String getNetImageUrl() {
        return netImageUrl;
    }
}
