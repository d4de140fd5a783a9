/*
 * Shows plain keyword strings in the item_hot_search layout, the same one HotSearchAdapterItem
 * uses.
 */
package com.quavanor.huizhaoquan.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;

/**
 * One keyword of the search screen's history or hot keys.
 */
public class KeywordAdapterItem implements AdapterItem<String> {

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
    public void handleData(String keyword, int position) {
        // The string goes straight to the view, and a null keyword shows as empty text.
        mKeywordTextView.setText(keyword);
    }
}
