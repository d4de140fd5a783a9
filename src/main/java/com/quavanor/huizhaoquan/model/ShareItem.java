/*
 * Describes one share option with an icon resource, a title, an action string and a SocializeMedia
 * target.
 */
package com.quavanor.huizhaoquan.model;

import com.bilibili.socialize.share.core.SocializeMedia;

public class ShareItem {
    private int icon;

    private String title;

    private String action;

    private SocializeMedia socializeMedia;

    public String getAction() {
        return action;
    }

    public int getIcon() {
        return icon;
    }

    public SocializeMedia getSocializeMedia() {
        return socializeMedia;
    }

    /**
     * Derives the target from action instead of reading the stored socializeMedia field. "wx"
     * gives WEIXIN, "pyq" gives WEIXIN_MONMENT and "copy" gives COPY. Any other value, including
     * null, gives null.
     */
    public SocializeMedia getSocializeMediaByAction() {
        return "wx".equals(action) ? SocializeMedia.WEIXIN
                : "pyq".equals(action) ? SocializeMedia.WEIXIN_MONMENT
                : "copy".equals(action) ? SocializeMedia.COPY
                : null;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSocializeMedia(SocializeMedia socializeMedia) {
        this.socializeMedia = socializeMedia;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
