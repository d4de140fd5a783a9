/*
 * Holds two strings from initialisation, a device ID and a registration time, with no checks; the
 * time is kept as text and is not parsed.
 */
package com.quavanor.huizhaoquan.model;

public class InitInfo {

    /**
     * 设备ID
     */
    private String device_id;

    /**
     * 注册时间
     */
    private String regist_time;

    public String getDevice_id() {
        return device_id;
    }

    public String getRegist_time() {
        return regist_time;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setRegist_time(String regist_time) {
        this.regist_time = regist_time;
    }
}
