/*
 * Contract for the cached Config row: insert it, observe it, read three columns synchronously, and
 * delete all rows.
 */
package com.quavanor.huizhaoquan.data;

import com.quavanor.huizhaoquan.model.Config;

import io.reactivex.Flowable;

public interface ConfigDao {

    void insertConfig(Config config);

    Flowable<Config> getConfig();

    Integer getIsPromptBindPhone();

    Integer getIsGoodsShare();

    Integer getCouponInformationCallback();

    void deleteConfig();

}
