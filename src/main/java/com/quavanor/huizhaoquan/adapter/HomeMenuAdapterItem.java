/*
 * Binds a SettingItem to a home menu cell, with the icon above the name.
 */
package com.quavanor.huizhaoquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.SettingItem;
import com.quavanor.huizhaoquan.ui.widget.ImageLoader;

/**
 * One entry of the home menu grid: its icon over its name.
 */
public class HomeMenuAdapterItem implements AdapterItem<SettingItem> {
    private ImageView iconView;
    private TextView nameView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_home_menu;
    }

    @Override
    public void bindViews(View root) {
        iconView = root.findViewById(R.id.iv_icon);
        nameView = root.findViewById(R.id.tv_name);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(SettingItem settingItem, int position) {
        // The icon value goes to ImageLoader as given; unlike MenuAdapterItem there is no fallback
        // drawable here, so an empty icon shows whatever ImageLoader does with it.
        ImageLoader.with(iconView.getContext()).load(settingItem.getIcon()).into(iconView);
        nameView.setText(settingItem.getName());
    }
}
