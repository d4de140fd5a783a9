/*
 * Shows a pager of package lists under a segmented tab bar built from the adapter's static titles,
 * so tab index and page index match. The two stay in step both ways: a page change selects the
 * matching tab, and a tab selection moves the pager. Reselecting the current tab does nothing. The
 * adapter uses the child fragment manager because its pages are nested inside this fragment.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.NinePackagePagerAdapter;
import com.quavanor.huizhaoquan.ui.base.fragment.BaseFragment;
import com.quavanor.huizhaoquan.ui.widget.SegmentTabLayout;

public class NineFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    SegmentTabLayout mTabLayout;

    @Override
    public int getLayout() {
        return R.layout.fragment_nine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created only after the view exists, and each recreated view gets a new
        // one.
        final NinePackagePagerAdapter adapter = new NinePackagePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes update the tab here. Tab taps take the reverse path through onTabSelect
                // below.
                mTabLayout.setCurrentTab(position);
            }
        });

        mTabLayout.setTabData(NinePackagePagerAdapter.titles);
        mTabLayout.setOnTabSelectListener(new SegmentTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }
}
