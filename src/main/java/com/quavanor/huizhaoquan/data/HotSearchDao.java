/*
 * Contract for search data: bulk hot searches and hot keys, single search-history entries, each
 * readable as an observed list, plus a call that deletes search history.
 */
package com.quavanor.huizhaoquan.data;

import com.quavanor.huizhaoquan.model.HotKey;
import com.quavanor.huizhaoquan.model.HotSearch;
import com.quavanor.huizhaoquan.model.SearchHistory;

import java.util.List;

import io.reactivex.Flowable;

public interface HotSearchDao {


    void insertHotSearches(List<HotSearch> searches);

    Flowable<List<HotSearch>> getHotSearches();

    void insertSearchHistory(SearchHistory history);

    Flowable<List<SearchHistory>> getSearchHistory();

    void insertHotKeys(List<HotKey> hotKeys);

    Flowable<List<HotKey>> getHotKeys();

    void deleteSearchHistory();
}
