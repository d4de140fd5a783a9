package com.quavanor.huizhaoquan.model;

/**
 * 版本信息. type "1" is a forced upgrade that the dialog cannot cancel.
 */
public class Version {

    private String url;
    private String desc;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }
}
