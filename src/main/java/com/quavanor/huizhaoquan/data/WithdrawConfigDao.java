/*
 * Declares WithdrawConfig storage: batch insert, a live list filtered by type, and removal of all
 * rows.
 */
package com.quavanor.huizhaoquan.data;

import com.quavanor.huizhaoquan.model.WithdrawConfig;

import java.util.List;

import io.reactivex.Flowable;

public interface WithdrawConfigDao {

    void insert(List<WithdrawConfig> withdrawConfigs);

    Flowable<List<WithdrawConfig>> getWithdrawConfigsByType(int type);

    void clear();


}
