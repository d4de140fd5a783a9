/*
 * Splits one fixed space across the columns by position. Each inner gap and both outer edges come
 * out at mSpace, the first row also gets it above, and each row gets it below.
 */
package com.quavanor.huizhaoquan.ui.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the cells of the hot-search grid.
 */
public class HotSearchGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * Eight dp at the system display density, fixed when the decoration is built.
     */
    private final int mSpace = Math.round(8 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With mSpace 16 and 3 columns, the lefts are 16, 11, 6 and the rights are 5, 10, 16, so
        // each inner gap is 16.
        outRect.left = mSpace - column * mSpace / spanCount;
        outRect.right = (column + 1) * mSpace / spanCount;
        outRect.top = position < spanCount ? mSpace : 0;
        outRect.bottom = mSpace;
    }
}
