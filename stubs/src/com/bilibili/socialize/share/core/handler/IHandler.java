package com.bilibili.socialize.share.core.handler;

import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

/**
 * Stand-in for the share SDK's per-platform handler.
 */
public interface IHandler {
    SocializeMedia getShareMedia();

    void share(BaseShareParam params, SocializeListeners.ShareListener listener);

    void release();
}
