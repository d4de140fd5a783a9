package com.quavanor.huizhaoquan.model;

/**
 * 焦点图. type "0" opens url as a web page, type "1" searches url as a keyword.
 */
public class Banner {

    private String image;
    private String type;
    private String url;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
