/*
 * Shows the name of a Category in the category popup and marks it when the category is selected.
 */
package com.quavanor.huizhaoquan.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.Category;

/**
 * One category of the category popup; the selected one stands out.
 */
public class TabAdapterItem implements AdapterItem<Category> {
    private TextView nameView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_category_tab;
    }

    @Override
    public void bindViews(View root) {
        nameView = (TextView) root;
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(Category category, int position) {
        nameView.setText(category.getName());
        // Selection comes from the Category's own flag, so the caller must change the flags and
        // notify the adapter for the mark to move.
        nameView.setSelected(category.isSelected());
    }
}
