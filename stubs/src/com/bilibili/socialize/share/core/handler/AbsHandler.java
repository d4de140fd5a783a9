package com.bilibili.socialize.share.core.handler;

import android.app.Activity;
import android.content.Context;

import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.SocializeListeners;

/**
 * Stand-in for the share SDK's handler base: keeps the context, configuration and the listener
 * of the action in progress.
 */
public abstract class AbsHandler implements IHandler {

    protected final Context mContext;
    protected final BiliShareConfiguration mConfig;
    private SocializeListeners.ShareListener mShareListener;

    protected AbsHandler(Activity activity, BiliShareConfiguration config) {
        this.mContext = activity.getApplicationContext();
        this.mConfig = config;
    }

    public void setShareListener(SocializeListeners.ShareListener listener) {
        this.mShareListener = listener;
    }

    public SocializeListeners.ShareListener getShareListener() {
        return mShareListener;
    }

    /**
     * Leaves the pool and forgets the listener; the handler gives no further results.
     */
    @Override
    public void release() {
        ShareHandlerPool.remove(this);
        mShareListener = null;
    }
}
