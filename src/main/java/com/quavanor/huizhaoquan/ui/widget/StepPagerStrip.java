/*
 * Measures itself to fit exactly mPageCount dots plus padding, and draws the row centred in
 * whatever width it is given. A new page count needs a layout pass as well as a redraw, because
 * the wanted width changes; a new page only needs a redraw. A current page outside 0..count-1
 * draws every dot dimmed.
 */
package com.quavanor.huizhaoquan.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under a pager: one dot per page, the current one solid white, the rest dimmed.
 */
public class StepPagerStrip extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private final float mDotGap;
    private int mPageCount;
    private int mCurrentPage;

    public StepPagerStrip(Context context) {
        this(context, null);
    }

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A 3dp radius and a 6dp gap; at density 2.0 that is 6px and 12px.
        mDotRadius = 3 * density;
        mDotGap = 6 * density;
    }

    public void setPageCount(int count) {
        mPageCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2.0, 4 pages need 4*12 + 3*12 = 84px before padding; zero pages need 0 and no
        // gap.
        int width = (int) (mPageCount * 2 * mDotRadius + Math.max(0, mPageCount - 1) * mDotGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mDotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = mPageCount * 2 * mDotRadius + Math.max(0, mPageCount - 1) * mDotGap;
        // Starts at the centre of the first dot, one radius in from the left of the centred row;
        // padding counts only when measuring.
        float x = (getWidth() - total) / 2 + mDotRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mPageCount; i++) {
            // 0x80FFFFFF is white at half alpha.
            mPaint.setColor(i == mCurrentPage ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, mDotRadius, mPaint);
            x += 2 * mDotRadius + mDotGap;
        }
    }
}
