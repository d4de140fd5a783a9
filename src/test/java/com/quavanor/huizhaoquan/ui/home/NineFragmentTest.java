/*
 * Hosts NineFragment against the stub server and checks both of its lists and a resort. Pages are
 * found by the tag "android:switcher:" plus the view pager id and the position, and that lookup
 * returns null until the pager has created the page, so each wait checks for null first. Page 0
 * must hold prices up to 9.9 and page 1 prices up to 19.9, with at least one above 9.9. Sorting
 * page 0 by sales must replace its 10 rows in sales order, not append to them.
 */
package com.quavanor.huizhaoquan.ui.home;

import static com.quavanor.huizhaoquan.ScreenSupport.count;
import static com.quavanor.huizhaoquan.ScreenSupport.host;
import static com.quavanor.huizhaoquan.ScreenSupport.item;
import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.quavanor.huizhaoquan.ScreenSupport;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.model.Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 9.9 tab: both free-shipping lists under the segment tabs, and a new sort reloading the list
 * from page 1 in place of the rows shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NineFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private static NineListFragment page(NineFragment fragment, int position) {
        return (NineListFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private static double price(RecyclerView list, int position) {
        // Prices arrive as strings and are parsed to double, so 9.9 compares as a number.
        return Double.parseDouble(ScreenSupport.<Product>item(list, position).getReal_price());
    }

    @Test
    public void showsBothListsAndResortsFromPageOne() throws Exception {
        NineFragment fragment = new NineFragment();
        host(fragment);
        waitUntil(() -> page(fragment, 0) != null && count(page(fragment, 0).mRecyclerView) == 10);
        RecyclerView nine = page(fragment, 0).mRecyclerView;
        for (int i = 0; i < 10; i++) {
            // Every one of the 10 rows on the first list is at or below 9.9.
            assertTrue(price(nine, i) <= 9.9);
        }

        fragment.mTabLayout.getChildAt(1).performClick();
        assertEquals(1, fragment.mViewPager.getCurrentItem());
        // Page 1 may not exist until the pager moves, so the wait also checks for null.
        waitUntil(() -> page(fragment, 1) != null && count(page(fragment, 1).mRecyclerView) == 10);
        boolean above = false;
        for (int i = 0; i < 10; i++) {
            double price = price(page(fragment, 1).mRecyclerView, i);
            assertTrue(price <= 19.9);
            // Set when any price exceeds 9.9, so the second list is shown to differ from the
            // first.
            above |= price > 9.9;
        }
        assertTrue(above);

        page(fragment, 0).mRadioGroup.findViewById(R.id.rb_sales_volume).performClick();
        // The sort is finished when goods id "19" heads the list.
        waitUntil(() -> "19".equals(ScreenSupport.<Product>item(nine, 0).getGoods_id()));
        // Still 10 rows: the sort replaces the rows with page 1 instead of appending.
        assertEquals(10, count(nine));
        // Each sales volume is at least the one after it, so the rows never rise in sales.
        for (int i = 1; i < 10; i++) {
            assertTrue(Integer.parseInt(ScreenSupport.<Product>item(nine, i - 1).getSale_volume())
                    >= Integer.parseInt(ScreenSupport.<Product>item(nine, i).getSale_volume()));
        }
    }
}
