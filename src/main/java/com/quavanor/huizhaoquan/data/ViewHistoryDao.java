package com.quavanor.huizhaoquan.data;

import com.quavanor.huizhaoquan.model.ViewHistory;

import java.util.List;

/**
 * Reads come back wrapped in Flowable; insertion returns nothing.
 */
public interface ViewHistoryDao {
    io.reactivex.Flowable<List<ViewHistory>> getAllViewHistories();

    void insertViewHistory(ViewHistory viewHistory);
}
