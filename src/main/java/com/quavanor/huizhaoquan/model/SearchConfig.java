/*
 * Wraps one list of HotSearch entries under category; the getter returns the stored list itself,
 * which is null until set.
 */
package com.quavanor.huizhaoquan.model;

import java.util.List;

public class SearchConfig {

    /**
     * category : 热门搜索
     */

    private List<HotSearch> category;

    public List<HotSearch> getCategory() {
        return category;
    }

    public void setCategory(List<HotSearch> category) {
        this.category = category;
    }

}
