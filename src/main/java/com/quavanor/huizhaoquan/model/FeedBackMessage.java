package com.quavanor.huizhaoquan.model;

/**
 * 意见反馈: the user's message, its optional picture and the reply.
 */
public class FeedBackMessage {

    private String content;
    private String image;
    private String reply;
    private String time;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getReply() {
        return reply;
    }

    public String getTime() {
        return time;
    }
}
