/*
 * Holds two lists of SettingItem entries, one for the middle list and one for the bottom list.
 * Both are null until set and are returned as stored.
 */
package com.quavanor.huizhaoquan.model;

import java.util.List;

public class SettingList {

    /**
     * 中间列表
     */
    private List<SettingItem> middle;

    /**
     * 底部列表
     */
    private List<SettingItem> bottom;

    public List<SettingItem> getBottom() {
        return bottom;
    }

    public List<SettingItem> getMiddle() {
        return middle;
    }

    public void setBottom(List<SettingItem> bottom) {
        this.bottom = bottom;
    }

    public void setMiddle(List<SettingItem> middle) {
        this.middle = middle;
    }

}
