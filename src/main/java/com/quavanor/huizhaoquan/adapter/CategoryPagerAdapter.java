/*
 * Builds one CouponListFragment page per category, keyed by the category id and titled with its
 * name. Pages are shown when instantiateItem attaches them and hidden when destroyItem is called.
 * Because destroyItem does not call the superclass, fragments that leave the visible range stay in
 * the FragmentManager but are hidden rather than removed.
 */
package com.quavanor.huizhaoquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quavanor.huizhaoquan.model.Category;
import com.quavanor.huizhaoquan.ui.home.CouponListFragment;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    private List<Category> categories;
    private FragmentManager fragmentManager;

    public CategoryPagerAdapter(FragmentManager fragmentManager, List<Category> data) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.categories = data;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The transaction uses commitAllowingStateLoss, so it does not throw if it runs after the
        // host has saved its state. Any change made then may be lost.
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        return CouponListFragment.newInstance(categories.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns either a new fragment from getItem or an existing one. Showing it
        // here undoes a hide from an earlier destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
}
