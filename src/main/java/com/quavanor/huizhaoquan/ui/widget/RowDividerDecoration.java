/*
 * getItemOffsets reserves room after each row that hasDivider accepts, and onDraw paints the
 * divider into that room; both size it with size(), so a change to one must be matched in the
 * other. The shorter constructors fall through to the full one, supplying the theme divider and
 * then zero header and footer rows.
 */
package com.quavanor.huizhaoquan.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider after each row of a linear list (below it when vertical, to its right when
 * horizontal). The first headerCount and the last footerCount rows get none.
 */
public class RowDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;
    private final int mHeaderCount;
    private final int mFooterCount;

    /**
     * Uses the theme's list divider.
     */
    public RowDividerDecoration(Context context, int orientation) {
        this(context, orientation, themeDivider(context));
    }

    public RowDividerDecoration(Context context, int orientation, Drawable divider) {
        this(context, orientation, divider, 0, 0);
    }

    public RowDividerDecoration(Context context, int orientation, Drawable divider, int headerCount, int footerCount) {
        mOrientation = orientation;
        mDivider = divider;
        mHeaderCount = headerCount;
        mFooterCount = footerCount;
    }

    /**
     * Reads the theme's listDivider attribute and recycles the TypedArray, as Android requires.
     * The result can be null when the theme defines none, and then the decoration adds no space
     * and draws nothing.
     */
    private static Drawable themeDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        return divider;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 1 header, 1 footer and 10 items, positions 1 to 8 get dividers. With counts of zero
        // or more, a row without an adapter position (-1) gets none, and so does any row when
        // there is no adapter.
        return position >= mHeaderCount && position < count - mFooterCount;
    }

    private int size() {
        if (mDivider == null) return 0;
        int size = mOrientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // Drawables without an intrinsic size report -1, which is raised to one pixel.
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the margin and translation keeps the divider with its row, so it follows
                // rows while they animate.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's width inside its padding rather than the row's own width.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
