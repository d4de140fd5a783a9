/*
 * Tabbed screen of announcement pages. An AnnouncementPagerAdapter built on the support fragment
 * manager feeds the pager, and setupWithViewPager builds the tabs from that adapter and keeps tab
 * selection and swiping in step. The bound views are used right after super.onCreate, so they must
 * already be bound by then.
 */
package com.quavanor.huizhaoquan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.AnnouncementPagerAdapter;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;

public class MessageActivity extends BaseToolbarActivity {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    public int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnnouncementPagerAdapter adapter = new AnnouncementPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        setTitle("消息");
        // Shows the up arrow in the action bar that the base class sets up.
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
