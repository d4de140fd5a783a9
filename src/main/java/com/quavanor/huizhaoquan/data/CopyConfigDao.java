/*
 * Contract for the cached CopyConfig text row: insert it, observe it whole or freeze_capital_title
 * alone, and delete it.
 */
package com.quavanor.huizhaoquan.data;

import com.quavanor.huizhaoquan.model.CopyConfig;

import io.reactivex.Flowable;

public interface CopyConfigDao {

    void insertCopyConfig(CopyConfig copyConfig);

    Flowable<CopyConfig> getCopyConfig();

    Flowable<String> getFreezeCapitalTitle();

    void deleteCopyConfig();


}
