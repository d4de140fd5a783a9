/*
 * Holds the ShareHelper it belongs to; ShareHelper.init passes a new instance when it creates the
 * share API.
 */
package com.quavanor.huizhaoquan.util;

final class ShareCallback implements com.bilibili.socialize.share.b.a_2.a_3 {
    private final ShareHelper helper;

    ShareCallback(ShareHelper helper) {
        this.helper = helper;
    }

}
