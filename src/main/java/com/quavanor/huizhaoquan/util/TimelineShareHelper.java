package com.quavanor.huizhaoquan.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.quavanor.huizhaoquan.model.ShareInfo;

import java.util.List;

/**
 * One-key share to the WeChat timeline: the share image is fetched and kept through ImageCache
 * first, then the page goes out through the share SDK with that image as its thumb.
 */
public class TimelineShareHelper {

    public static void share(Activity activity, ShareInfo shareInfo, SocializeListeners.ShareListener listener) {
        String imageUrl = shareInfo.getThumb();
        List<String> thumbs = shareInfo.getThumbs();
        if (TextUtils.isEmpty(imageUrl) && thumbs != null && !thumbs.isEmpty()) {
            imageUrl = thumbs.get(0);
        }

        ImageCache.loadImage(imageUrl, false, 0)
                .subscribe(file -> {
                    ShareParamWebPage param = new ShareParamWebPage(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getUrl());
                    param.setThumb(new ShareImage(Uri.fromFile(file).toString()));
                    BiliShare.share(activity, SocializeMedia.WEIXIN_MONMENT, param, listener);
                }, throwable -> ToastUtils.showToast(activity, throwable.getMessage()));
    }
}
