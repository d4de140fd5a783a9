package com.quavanor.huizhaoquan.model;

/**
 * 热门搜索, one keyword of the find-coupon tab.
 */
public class HotSearch {

    private String keyword;

    public HotSearch(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
