/*
 * Shows the keyword of a HotSearch in a grid cell.
 */
package com.quavanor.huizhaoquan.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.HotSearch;

/**
 * One hot search in the find-coupon grid: its keyword.
 */
public class HotSearchAdapterItem implements AdapterItem<HotSearch> {

    private TextView mKeywordTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_hot_search;
    }

    @Override
    public void bindViews(View root) {
        mKeywordTextView = root.findViewById(R.id.tv_keyword);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(HotSearch hotSearch, int position) {
        // Only the keyword is shown; the item_hot_search layout is shared with KeywordAdapterItem,
        // so both kinds of cell look alike.
        mKeywordTextView.setText(hotSearch.getKeyword());
    }
}
