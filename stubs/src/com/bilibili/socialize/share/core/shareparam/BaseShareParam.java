package com.bilibili.socialize.share.core.shareparam;

/**
 * Stand-in for the share SDK's shared content: title, text and the link it opens.
 */
public abstract class BaseShareParam {

    private final String title;
    private final String content;
    private final String targetUrl;

    protected BaseShareParam(String title, String content, String targetUrl) {
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
