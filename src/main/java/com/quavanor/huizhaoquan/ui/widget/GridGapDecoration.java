package com.quavanor.huizhaoquan.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a two-column product grid: a gap between the columns and below each cell, through
 * which the list's background shows. Full-width rows (headers, the loading footer) get none.
 */
public class GridGapDecoration extends RecyclerView.ItemDecoration {

    private final int mGap;

    public GridGapDecoration(Context context) {
        this(context, 5);
    }

    protected GridGapDecoration(Context context, int gapDp) {
        mGap = Math.round(gapDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = params.getSpanIndex();
        // Each column gives up the same width, so the cells stay equally wide.
        int left = column * mGap / spanCount;
        int right = mGap - (column + 1) * mGap / spanCount;
        outRect.set(left, 0, right, mGap);
    }
}
