package com.quavanor.huizhaoquan.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * One row of a BaseListAdapter: the adapter inflates getLayoutResId() once per view holder, calls
 * bindViews and setViews on the new view, then handleData for every item shown in it.
 */
public interface AdapterItem<T> {

    @LayoutRes
    int getLayoutResId();

    /**
     * Finds the row's views in the inflated root.
     */
    void bindViews(View root);

    /**
     * One-off setup of the views, before any data is shown.
     */
    void setViews();

    /**
     * Shows the item at the given adapter position.
     */
    void handleData(T item, int position);
}
