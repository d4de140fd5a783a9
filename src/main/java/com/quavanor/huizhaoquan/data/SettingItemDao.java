package com.quavanor.huizhaoquan.data;

import com.quavanor.huizhaoquan.model.SettingItem;

import java.util.List;

/**
 * DAO for the Me tab's SettingItem rows, cached by location ("middle" or "bottom"). Both calls run
 * on the caller's thread.
 */
public interface SettingItemDao {

    void insertAll(List<SettingItem> items);

    List<SettingItem> getByLocation(String location);
}
