package com.bilibili.socialize.share.core.handler.wx;

import android.app.Activity;

import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the share SDK's WeChat Moments handler.
 */
public class WxMomentHandler extends BaseWxHandler {

    public WxMomentHandler(Activity activity, BiliShareConfiguration config) {
        super(activity, config);
    }

    @Override
    public SocializeMedia getShareMedia() {
        return SocializeMedia.WEIXIN_MONMENT;
    }

    @Override
    protected int getScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }
}
