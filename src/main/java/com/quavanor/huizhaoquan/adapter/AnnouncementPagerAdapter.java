/*
 * Supplies a ViewPager with exactly one page: the title comes from the single-entry titles array,
 * and the page is a MessageListFragment built from its position, so it always receives index 0.
 */
package com.quavanor.huizhaoquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavanor.huizhaoquan.ui.MessageListFragment;

public class AnnouncementPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"公告"};

    public AnnouncementPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return MessageListFragment.newInstance(position);
    }
}
