package com.bilibili.socialize.share.core;

import android.app.Activity;

import com.bilibili.socialize.share.core.handler.IHandler;
import com.bilibili.socialize.share.core.handler.ShareHandlerPool;
import com.bilibili.socialize.share.core.handler.wx.BaseWxHandler;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

/**
 * Stand-in for the share SDK's entry point (the SDK is served by no registry): shares to a
 * platform and signs in with WeChat, reporting to the listener given.
 */
public final class BiliShare {

    private static BiliShareConfiguration sConfig;

    private BiliShare() {
    }

    public static void init(BiliShareConfiguration config) {
        sConfig = config;
    }

    public static void share(Activity activity, SocializeMedia media, BaseShareParam params,
                             SocializeListeners.ShareListener listener) {
        SocializeListeners.ShareListener shareListener = orEmpty(listener);
        IHandler handler = ShareHandlerPool.newHandler(activity, media, config(activity));
        if (handler == null) {
            shareListener.onError(media, BiliShareStatusCode.ST_CODE_ERROR, new UnsupportedOperationException("Cannot share to " + media));
            return;
        }
        handler.share(params, shareListener);
    }

    /**
     * Signs in through the platform's app; on success the result carries its authorization code.
     */
    public static void login(Activity activity, SocializeMedia media, SocializeListeners.ShareListener listener) {
        SocializeListeners.ShareListener shareListener = orEmpty(listener);
        IHandler handler = ShareHandlerPool.newHandler(activity, media, config(activity));
        if (!(handler instanceof BaseWxHandler)) {
            shareListener.onError(media, BiliShareStatusCode.ST_CODE_ERROR, new UnsupportedOperationException("Cannot sign in with " + media));
            return;
        }
        ((BaseWxHandler) handler).login(shareListener);
    }

    private static BiliShareConfiguration config(Activity activity) {
        return sConfig != null ? sConfig : new BiliShareConfiguration.Builder(activity).build();
    }

    private static SocializeListeners.ShareListener orEmpty(SocializeListeners.ShareListener listener) {
        return listener != null ? listener : new SocializeListeners.ShareListenerAdapter() {
            @Override
            protected void onComplete(SocializeMedia media, int code, Throwable error) {
            }
        };
    }
}
