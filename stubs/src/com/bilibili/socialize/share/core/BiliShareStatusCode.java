package com.bilibili.socialize.share.core;

/**
 * Stand-in for the share SDK's status codes, handed to the listeners with each outcome.
 */
public final class BiliShareStatusCode {
    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_SHARE_CANCEL = 201;
    public static final int ST_CODE_ERROR = 202;

    private BiliShareStatusCode() {
    }
}
