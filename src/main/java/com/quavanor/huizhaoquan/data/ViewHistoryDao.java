package com.quavanor.huizhaoquan.data;

import com.quavanor.huizhaoquan.model.ViewHistory;

import java.util.List;

/**
 * Reads come back wrapped in e_2; insertion returns nothing.
 */
public interface ViewHistoryDao {
    b.a.e_2<List<ViewHistory>> getAllViewHistories();

    void insertViewHistory(ViewHistory viewHistory);
}
