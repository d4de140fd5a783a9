package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the UltraViewPager library (com.tmall.ultraviewpager), which no registry serves: a
 * ViewPager that can repeat its adapter's pages endlessly and turn to the next page on its own.
 */
public class UltraViewPager extends ViewPager {

    public enum ScrollMode {
        HORIZONTAL
    }

    private PagerAdapter adapter;
    private final LoopAdapter loopAdapter = new LoopAdapter();
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            loopAdapter.notifyDataSetChanged();
        }
    };
    private boolean infiniteLoop;
    private int infiniteRatio = 1;
    private int autoScrollInterval;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter current = getAdapter();
            if (current != null && current.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % current.getCount(), true);
            }
            postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        super(context);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages always turn horizontally, the only mode there is.
     */
    public void setScrollMode(ScrollMode scrollMode) {
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        applyAdapter();
    }

    /**
     * How many times the pages repeat while looping.
     */
    public void setInfiniteRatio(int infiniteRatio) {
        this.infiniteRatio = Math.max(1, infiniteRatio);
        applyAdapter();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        applyAdapter();
    }

    /**
     * Turns to the next page every intervalInMillis while the pager is on screen.
     */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        removeCallbacks(autoScrollTask);
        if (intervalInMillis > 0) {
            postDelayed(autoScrollTask, intervalInMillis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoScrollTask);
        if (autoScrollInterval > 0) {
            postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * Sets the adapter itself, or when looping one that repeats its pages, starting in the middle
     * so the user can turn either way.
     */
    private void applyAdapter() {
        if (adapter == null || !infiniteLoop) {
            super.setAdapter(adapter);
            return;
        }
        if (getAdapter() == loopAdapter) {
            loopAdapter.notifyDataSetChanged();
        } else {
            super.setAdapter(loopAdapter);
        }
        int realCount = adapter.getCount();
        if (realCount > 0) {
            setCurrentItem(realCount * (infiniteRatio / 2), false);
        }
    }

    /**
     * Shows page position % count of the set adapter at every position.
     */
    private class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adapter.getCount() * infiniteRatio;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, position % adapter.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position % adapter.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }
    }
}
