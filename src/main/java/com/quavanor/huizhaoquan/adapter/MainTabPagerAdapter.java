/*
 * Builds the main screen's bottom tabs: parallel lists of titles, icon selectors and fragments,
 * kept aligned by index. The constructor replaces the field defaults with three base tabs, and
 * adds the search tab at index 1 only when showSearchTab is true. getItem, getCount and
 * createTabView read these lists, and setPrimaryItem records the fragment that is currently
 * showing.
 */
package com.quavanor.huizhaoquan.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.home.CouponFragment;
import com.quavanor.huizhaoquan.ui.home.HomeSearchFragment;
import com.quavanor.huizhaoquan.ui.home.NineFragment;
import com.quavanor.huizhaoquan.ui.home.UserCenterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private Fragment currentFragment;
    private boolean showSearchTab;

    /**
     * These defaults are public and are always replaced in the constructor. Code outside the class
     * can still reassign or change them afterwards.
     */
    public List<String> titles = Arrays.asList("首页", "找券", "9.9包邮", "我的");
    public List<Integer> iconResIds = Arrays.asList(R.drawable.tab_coupon_selector, R.drawable.tab_search_selector, R.drawable.tab_nine_selector, R.drawable.tab_usercenter_selector);
    public List<Fragment> fragments = Arrays.asList(new CouponFragment(), new HomeSearchFragment(), new NineFragment(), new UserCenterFragment());

    public MainTabPagerAdapter(FragmentManager fm, Context context, boolean showSearchTab) {
        super(fm);
        this.showSearchTab = showSearchTab;
        titles = new ArrayList<>();
        iconResIds = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("首页");
        titles.add("9.9包邮");
        titles.add("我的");
        iconResIds.add(R.drawable.tab_coupon_selector);
        iconResIds.add(R.drawable.tab_nine_selector);
        iconResIds.add(R.drawable.tab_usercenter_selector);
        fragments.add(new CouponFragment());
        fragments.add(new NineFragment());
        fragments.add(new UserCenterFragment());
        // All three lists get an insert at the same index so they stay aligned. With search the
        // order is 首页, 找券, 9.9包邮, 我的. Without it, there are three tabs and 9.9包邮 sits at index 1.
        if(this.showSearchTab){
            titles.add(1,"找券");
            iconResIds.add(1,R.drawable.tab_search_selector);
            fragments.add(1,new HomeSearchFragment());
        }
        this.context = context;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }


    /**
     * The position must be below getCount, or the list lookups throw. The inflated layout is
     * expected to contain views with ids title and icon.
     */
    public View createTabView(int position) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        ((TextView) tabView.findViewById(R.id.title)).setText(titles.get(position));
        ImageView imageView = tabView.findViewById(R.id.icon);
        imageView.setImageResource(iconResIds.get(position));
        return tabView;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The ViewPager calls this whenever the visible page changes. getCurrentFragment stays
        // null until the first call.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
