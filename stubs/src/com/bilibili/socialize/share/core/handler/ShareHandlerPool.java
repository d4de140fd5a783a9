package com.bilibili.socialize.share.core.handler;

import android.app.Activity;

import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.handler.wx.WxChatHandler;
import com.bilibili.socialize.share.core.handler.wx.WxMomentHandler;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the share SDK's handler registry: makes the handler of a platform and keeps the one
 * waiting for its platform's answer, so the platform's callback screen can find it.
 */
public final class ShareHandlerPool {

    private static final Map<SocializeMedia, IHandler> sCurrent = new EnumMap<>(SocializeMedia.class);

    private ShareHandlerPool() {
    }

    /**
     * Returns null for a platform this SDK cannot reach.
     */
    public static IHandler newHandler(Activity activity, SocializeMedia media, BiliShareConfiguration config) {
        switch (media) {
            case WEIXIN:
                return new WxChatHandler(activity, config);
            case WEIXIN_MONMENT:
                return new WxMomentHandler(activity, config);
            default:
                return null;
        }
    }

    public static synchronized IHandler getCurrentHandler(SocializeMedia media) {
        return sCurrent.get(media);
    }

    public static synchronized void add(IHandler handler) {
        sCurrent.put(handler.getShareMedia(), handler);
    }

    public static synchronized void remove(IHandler handler) {
        if (sCurrent.get(handler.getShareMedia()) == handler) {
            sCurrent.remove(handler.getShareMedia());
        }
    }
}
