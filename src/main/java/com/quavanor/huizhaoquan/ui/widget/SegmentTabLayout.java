/*
 * Builds one equal-width TextView per title and restyles every tab from mCurrentTab whenever the
 * titles or the selection change. setTabData replaces all children and then paints them, so
 * setCurrentTab may be called before or after it. Each click handler compares its own index with
 * mCurrentTab to choose between a reselect callback and a new selection. An index outside
 * 0..count-1 leaves every tab outlined.
 */
package com.quavanor.huizhaoquan.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;

/**
 * A row of segment tabs: the selected one is filled with the accent colour, the others are
 * outlined. Tapping a tab selects it and tells the OnTabSelectListener.
 */
public class SegmentTabLayout extends LinearLayout {

    /**
     * onTabSelect fires after the tapped tab has been restyled as selected; onTabReselect fires
     * for a tap on the tab already selected, and nothing is restyled.
     */
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private final int mAccentColor;
    /**
     * Index into the child views; it starts at 0, so the first tab shows as selected until told
     * otherwise.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mAccentColor = context.getResources().getColor(R.color.colorAccent);
    }

    public void setTabData(String[] titles) {
        // Old tabs are removed first, so a second call rebuilds the row rather than appending to
        // it.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            // A final copy of the loop index, so each click lambda keeps its own position.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // 16dp at the sides and 5dp above and below; at density 2.0 that is 32px and 10px.
            tab.setPadding((int) (16 * density), (int) (5 * density), (int) (16 * density), (int) (5 * density));
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    if (mListener != null) mListener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row, whatever the length
            // of its title.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Each tab gets a new GradientDrawable on every pass, so no two tabs share a background. A 1dp
     * accent stroke frames every tab while fill and text colours swap on selection; at density 1.5
     * the cast makes the stroke 1px.
     */
    private void updateTabs() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            GradientDrawable background = new GradientDrawable();
            background.setStroke((int) density, mAccentColor);
            background.setColor(selected ? mAccentColor : Color.WHITE);
            tab.setBackground(background);
            tab.setTextColor(selected ? Color.WHITE : mAccentColor);
            tab.setSelected(selected);
        }
    }
}
