package com.bilibili.socialize.share.core;

/**
 * Stand-in for the share SDK's targets (the SDK is served by no registry).
 */
public enum SocializeMedia {
    WEIXIN,
    WEIXIN_MONMENT,
    QQ,
    QZONE,
    COPY
}
