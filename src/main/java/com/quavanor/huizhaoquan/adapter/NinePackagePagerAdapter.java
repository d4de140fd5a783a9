/*
 * Supplies the two tabs of the 9.9 and 19.9 free-shipping lists. Position i creates a
 * NineListFragment for catIds[i], so the titles and catIds arrays must keep the same length and
 * order.
 */
package com.quavanor.huizhaoquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavanor.huizhaoquan.ui.home.NineListFragment;

public class NinePackagePagerAdapter extends FragmentPagerAdapter {
    public static final String[] titles = new String[]{"9.9包邮", "19.9包邮"};

    public static final String[] catIds = new String[]{"48", "49"};

    public NinePackagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return NineListFragment.newInstance(catIds[position]);
    }
}
