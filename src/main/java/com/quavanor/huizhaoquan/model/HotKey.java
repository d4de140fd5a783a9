package com.quavanor.huizhaoquan.model;

/**
 * 热门搜索关键词, split from the copy config's hot_search_keyword.
 */
public class HotKey {

    private String keyword;

    public HotKey(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
