package com.quavanor.huizhaoquan.model;

/**
 * 消息
 */
public class Message {

    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
