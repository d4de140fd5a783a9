/*
 * One flag gates both touch paths. When it is false, the pager never intercepts a drag from its
 * children and ignores touches sent straight to it, while the children still get their own
 * touches.
 */
package com.quavanor.huizhaoquan.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages still change through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && skips the superclass entirely when paging is off.
        return mPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
