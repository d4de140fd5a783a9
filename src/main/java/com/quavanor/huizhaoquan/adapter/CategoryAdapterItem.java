/*
 * Binds a Category to a grid cell that shows its icon above its name.
 */
package com.quavanor.huizhaoquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.Category;
import com.quavanor.huizhaoquan.ui.widget.ImageLoader;

/**
 * One category in the find-coupon grid: its icon over its name.
 */
public class CategoryAdapterItem implements AdapterItem<Category> {

    private ImageView mIconImageView;
    private TextView mNameTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_category;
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
    public void handleData(Category category, int position) {
        // The name is set before the image load starts, and each bind starts a new ImageLoader
        // load into the reused ImageView, so the cell follows the current category.
        mNameTextView.setText(category.getName());
        ImageLoader.with(mIconImageView.getContext()).load(category.getIcon()).into(mIconImageView);
    }
}
