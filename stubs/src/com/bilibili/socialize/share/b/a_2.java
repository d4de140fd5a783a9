/*
 * Stand-in for the share SDK's share-target picker types, under the shrunk names the app calls them
 * by (the SDK is served by no registry): the targets a picker offers and its close listener.
 */
package com.bilibili.socialize.share.b;

import com.bilibili.socialize.share.core.SocializeMedia;

public final class a_2 {

    /**
     * The platforms the SDK can share to, in the order a picker lists them.
     */
    static final b_2[] TARGETS = {
            new b_2("微信好友", SocializeMedia.WEIXIN),
            new b_2("微信朋友圈", SocializeMedia.WEIXIN_MONMENT)
    };

    private a_2() {
    }

    /**
     * Told when a picker closes; the app's listener takes no call.
     */
    public interface a_3 {
    }

    /**
     * One target of a picker: its label and the platform ({@code c}).
     */
    public static class b_2 {
        public final String a;
        public final SocializeMedia c;

        public b_2(String label, SocializeMedia media) {
            this.a = label;
            this.c = media;
        }
    }
}
