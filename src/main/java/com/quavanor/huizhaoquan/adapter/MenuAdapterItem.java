/*
 * Binds a SettingItem to a menu cell of the Me tab, using a built-in icon when the item has none.
 */
package com.quavanor.huizhaoquan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.SettingItem;

/**
 * One cell of the Me tab's menu grid: icon over name.
 */
public class MenuAdapterItem implements AdapterItem<SettingItem> {

    private ImageView mIconImageView;
    private TextView mNameTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_menu;
    }

    @Override
    public void bindViews(View root) {
        mIconImageView = root.findViewById(R.id.iv_icon);
        mNameTextView = root.findViewById(R.id.tv_name);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(SettingItem item, int position) {
        mNameTextView.setText(item.getName());
        // Both null and "" count as no icon and get the local me_icon drawable instead of a Glide
        // load.
        if (TextUtils.isEmpty(item.getIcon())) {
            mIconImageView.setImageResource(R.drawable.me_icon);
        } else {
            // Any other value is taken as an image address for Glide.
            Glide.with(mIconImageView.getContext()).load(item.getIcon()).into(mIconImageView);
        }
    }
}
