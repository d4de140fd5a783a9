/*
 * A read-only holder for one message: its title, content, time, url and an attached Product, with
 * getters and no setters or constructor arguments.
 */
package com.quavanor.huizhaoquan.model;

/**
 * 消息
 */
public class Message {

    private String title;
    private String content;
    private String time;
    private String url;
    private Product goods;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public Product getGoods() {
        return goods;
    }
}
