package com.quavanor.huizhaoquan.model;

/**
 * 搜索历史, one keyword the user searched for.
 */
public class SearchHistory {

    private String keyword;

    public SearchHistory(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
