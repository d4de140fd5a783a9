/*
 * Wraps the BiliShare library for one activity. Construction initialises the library, and init
 * builds the share API object. When a share target is chosen, the request reaches share, which
 * asks the caller's ShareListener for parameters and starts the share. Start and completion events
 * are forwarded to that same listener. Callers must call init before getShareApi returns anything
 * but null.
 */
package com.quavanor.huizhaoquan.util;

import android.support.v4.app.FragmentActivity;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.quavanor.huizhaoquan.ShareConfig;

public final class ShareHelper {
    private FragmentActivity activity;
    private com.bilibili.socialize.share.b.c_2 shareApi;
    private ShareHelper.ShareListener listener;
    /**
     * Ignores its first argument and hands the info object to share.
     */
    private com.bilibili.socialize.share.b.c_2.a_2.a_3 callback = (i, info) -> this.share(info);
    protected SocializeListeners.ShareListener shareListener = new SocializeListeners.ShareListenerAdapter() {
        @Override
        public void onStart(SocializeMedia media) {
            timber.log.Timber.e("onStart");
            // The listener is optional for events; a null listener simply receives nothing.
            if (ShareHelper.this.listener != null) {
                ShareHelper.this.listener.onStart(ShareHelper.this);
            }

        }

        @Override
        protected void onComplete(SocializeMedia media, int requestCode, Throwable error) {
            // Forwards completion with the media and request code; the error argument is not
            // passed on.
            if (ShareHelper.this.listener != null) {
                ShareHelper.this.listener.onComplete(ShareHelper.this, media, requestCode);
            }

        }
    };

    private ShareHelper(FragmentActivity activity, ShareHelper.ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
        // A null activity throws NullPointerException before any library set-up runs.
        if (activity != null) {
            ShareConfig.init();
            BiliShare.init((new BiliShareConfiguration.Builder(activity)).imageDownloader(new com.bilibili.socialize.share.a.c_2()).build());
        } else {
            throw new NullPointerException();
        }
    }

    public static ShareHelper create(FragmentActivity activity, ShareHelper.ShareListener listener) {
        return new ShareHelper(activity, listener);
    }

    public void init() {
        this.shareApi = com.bilibili.socialize.share.b.c_2.a(this.activity, new ShareCallback(this), this.callback);
    }

    public void share(com.bilibili.socialize.share.b.a_2.b_2 info) {
        // The media to share with is taken from info.c and handed to the listener to build
        // parameters.
        BaseShareParam shareParam = this.listener.getShareParam(this, info.c);
        // A null parameter from the listener cancels this share silently.
        if (shareParam != null) {
            BiliShare.share(this.activity, info.c, shareParam, this.shareListener);
        }

    }

    public com.bilibili.socialize.share.b.c_2 getShareApi() {
        return this.shareApi;
    }

    public interface ShareListener {
        BaseShareParam getShareParam(ShareHelper helper, SocializeMedia media);

        void onStart(ShareHelper helper);

        void onComplete(ShareHelper helper, SocializeMedia media, int requestCode);
    }
}
