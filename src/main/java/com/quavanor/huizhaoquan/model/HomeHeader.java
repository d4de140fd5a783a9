/*
 * Groups two lists for the home header: focus holds Banner entries and navigation holds
 * SettingItem entries. Both are null until set, and the getters return the stored lists
 * themselves.
 */
package com.quavanor.huizhaoquan.model;

import java.util.List;

public class HomeHeader {
    /**
     * 焦点图
     */
    private List<Banner> focus;

    /**
     * 导航
     */
    private List<SettingItem> navigation;

    public List<Banner> getFocus() {
        return focus;
    }

    public List<SettingItem> getNavigation() {
        return navigation;
    }

    public void setFocus(List<Banner> focus) {
        this.focus = focus;
    }

    public void setNavigation(List<SettingItem> navigation) {
        this.navigation = navigation;
    }
}
