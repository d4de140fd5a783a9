/*
 * Launches MainActivity against the stub server and checks its tabs, the Home list, the category
 * popup and the cached fallbacks. The computation scheduler is swapped for a TestScheduler before
 * each test, so timed work such as the show report runs only when a test advances the clock.
 * launch() stores the controller so tearDown can pause, stop and destroy the activity. The helpers
 * find the coupon fragment as pager item 0, find its child pages by their "catid" argument, and
 * read Product rows through HeaderFooterAdapter.
 */
package com.quavanor.huizhaoquan.ui.home;

import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavanor.huizhaoquan.ScreenSupport;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.adapter.HeaderFooterAdapter;
import com.quavanor.huizhaoquan.adapter.MainTabPagerAdapter;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.Category;
import com.quavanor.huizhaoquan.model.Config;
import com.quavanor.huizhaoquan.model.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The start and the Home tab against the stub server: tabs from the config, the home list with
 * its header, paging and show report, a category picked in the popup with its sorted grid, and
 * the cached config and categories when the server is down.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Virtual time: it moves only when advanceTimeBy is called, so work scheduled on it waits
     * until then.
     */
    private final TestScheduler clock = new TestScheduler();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Installed before any activity is built, so each later lookup of the computation
        // scheduler returns clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() throws Exception {
        // Null when a test never calls launch(), as the detached-header test hosts its fragment
        // through ScreenSupport instead.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears the scheduler handler so clock does not carry over into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void startBuildsFourTabsFromTheServerConfigAndCachesIt() {
        MainActivity activity = launch();
        waitUntil(() -> activity.mTabLayout.getTabCount() == 4);
        assertEquals(Arrays.asList("首页", "找券", "9.9包邮", "我的"), tabTitles(activity));

        AppDatabase db = AppDatabase.getInstance(activity);
        // The cached values are read only after the stub server has counted exactly one "start"
        // request.
        waitUntil(() -> server.get().getCount("start") == 1);
        assertEquals(1, db.configDao().getConfig().blockingFirst().getFind_coupon_show());
        // Withdraw configs must be cached for each of the types 1, 2 and 3.
        for (int type = 1; type <= 3; type++) {
            assertFalse(db.getWithdrawConfigDao().getWithdrawConfigsByType(type).blockingFirst().isEmpty());
        }
        assertEquals("连衣裙", db.hotSearchDao().getHotKeys().blockingFirst().get(0).getKeyword());
        assertEquals("搜索商品名或粘贴宝贝标题", db.copyConfigDao().getCopyConfig().blockingFirst().getSearch_word());
    }

    @Test
    public void pageExtraSelectsATabAndBackTwiceExits() {
        MainActivity activity = launch();
        waitUntil(() -> activity.mTabLayout.getTabCount() == 4);
        // newIntent delivers page=2 to the running activity, which should move the pager to index
        // 2.
        controller.newIntent(new Intent().putExtra("page", 2));
        assertEquals(2, activity.mViewPager.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and shows the exit toast without finishing; the second
        // press finishes.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeListShowsHeaderPagesToTheEndAndReportsShows() {
        MainActivity activity = launch();
        CouponListFragment home = page(activity, "0");
        RecyclerView list = home.mRecyclerView;
        // 11 rows means the header row plus the first page of 10 products.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        // Child 0 is the header row, and its inner menu list holds 4 entries.
        RecyclerView menu = list.getChildAt(0).findViewById(R.id.recyclerview);
        assertEquals(4, menu.getAdapter().getItemCount());
        // Position 1 is the first product because the header takes position 0.
        assertEquals("1", product(list, 1).getGoods_id());

        // Each scroll to the last row should load one more page: 11 becomes 21, then 31, then 36,
        // which is three pages of 10 and a last page of 5, for 35 products behind the header.
        for (int count : new int[]{21, 31, 36}) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            waitUntil(() -> list.getAdapter().getItemCount() == count);
        }
        // With the header at 0, position 35 is the 35th product, and its goods id is "35".
        assertEquals("35", product(list, 35).getGoods_id());

        // Advancing the test clock by 10 seconds releases the delayed show report, which the stub
        // server counts as "show:1".
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitUntil(() -> server.get().getCount("show:1") > 0);
    }

    @Test
    public void homeHeaderAnsweredAfterItsViewWentIsLoadedAgainWithTheNextView() {
        CouponListFragment home = CouponListFragment.newInstance("0");
        FragmentActivity host = ScreenSupport.host(home);
        // Detaching destroys the fragment's view while its first requests may still be in flight.
        host.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        // The local server answers well within a second.
        long end = System.currentTimeMillis() + 1000;
        // Busy-waits in real time so the response arrives while no view exists.
        waitUntil(() -> System.currentTimeMillis() > end);
        // Reattaching creates a new view, which must still get the header and the products.
        host.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // the header row and the first 10 products
        waitUntil(() -> home.mRecyclerView.getAdapter().getItemCount() == 11);
    }

    @Test
    public void reselectingHomeScrollsTheHomeListToTheTopAfterAVisitToAFarCategory() {
        MainActivity activity = launch();
        CouponFragment coupon = coupon(activity);
        // The coupon fragment's tab strip holds 8 category tabs once the categories have loaded.
        waitUntil(() -> coupon.mTabLayout.getTabCount() == 8);
        RecyclerView list = page(activity, "0").mRecyclerView;
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // Settled on 美妆 long enough for the home banner to turn while its page is off screen
        coupon.mViewPager.setCurrentItem(3, false);
        // Runs 5 seconds of main-looper time while page 3 is current and the Home page is off
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        coupon.mTabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolls down 2000 pixels, so the first visible row is no longer row 0.
        list.scrollBy(0, 2000);
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // Selecting main tab 0 again should bring the Home list back to row 0, checked once the
        // looper is idle.
        activity.mTabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void categoryPickedInThePopupShowsItsGridSortedBySales() {
        MainActivity activity = launch();
        CouponFragment coupon = coupon(activity);
        waitUntil(() -> coupon.mTabLayout.getTabCount() == 8);
        // The popup's first opening marks the current tab.
        coupon.mTabLayout.getTabAt(2).select();
        activity.findViewById(R.id.tv_all_categories).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = popup.getContentView().findViewById(R.id.recyclerview);
        // Waits for both the adapter count and 8 laid-out children, since getChildAt only sees
        // views that have been laid out.
        waitUntil(() -> grid.getAdapter().getItemCount() == 8 && grid.getChildCount() == 8);
        // Only the cell for tab 2, the tab selected before the popup opened, is marked.
        assertTrue(grid.getChildAt(2).isSelected());
        assertFalse(grid.getChildAt(0).isSelected());
        assertEquals("女装", ((TextView) grid.getChildAt(1)).getText().toString());
        // Picking cell 1 closes the popup and moves the coupon pager to index 1.
        grid.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1, coupon.mViewPager.getCurrentItem());

        RecyclerView list = page(activity, "1").mRecyclerView;
        // 6 rows means the header row plus 5 products, shown on a grid of 2 spans.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The sales sort button sits in the header row, which is child 0.
        list.getChildAt(0).findViewById(R.id.rb_sales_volume).performClick();
        // Reordering is detected when the first product is no longer goods id "1".
        waitUntil(() -> !"1".equals(product(list, 1).getGoods_id()));
        List<Double> sales = new ArrayList<>();
        for (int i = 1; i < 6; i++) {
            // Sales are negated so that ascending order means descending sales: 30 and 20 become
            // -30 and -20, which are already sorted, so the list equals its sorted copy only when
            // sales never rise.
            sales.add(-Double.parseDouble(product(list, i).getSale_volume()));
        }
        List<Double> sorted = new ArrayList<>(sales);
        Collections.sort(sorted);
        assertEquals(sorted, sales);
    }

    @Test
    public void serverDownUsesTheCachedConfigAndCategories() {
        // The cache is seeded before launch, with coupon display off and one category.
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        Config config = new Config();
        config.setTaobaoke_pid("mm_1_2_3");
        // With find_coupon_show set to 0, the main tabs are expected to drop 找券 and leave three.
        config.setFind_coupon_show(0);
        db.configDao().insertConfig(config);
        db.categoryDao().insertCategories(Collections.singletonList(new Category("5", "居家", 1, "")));
        // Stopped before launch, so config and categories can only come from the seeded cache.
        server.get().stop();

        MainActivity activity = launch();
        waitUntil(() -> activity.mTabLayout.getTabCount() == 3);
        assertEquals(Arrays.asList("首页", "9.9包邮", "我的"), tabTitles(activity));
        CouponFragment coupon = coupon(activity);
        // Two coupon tabs: the one cached category 居家 appears at index 1.
        waitUntil(() -> coupon.mTabLayout.getTabCount() == 2);
        assertEquals("居家", coupon.mTabLayout.getTabAt(1).getText().toString());
    }

    private MainActivity launch() {
        // Kept in the controller field so tearDown can close the activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Callers can use the pager and its adapter only after the adapter has been set.
        waitUntil(() -> controller.get().mViewPager.getAdapter() != null);
        return controller.get();
    }

    private static List<String> tabTitles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.mTabLayout.getTabCount(); i++) {
            View tab = activity.mTabLayout.getTabAt(i).getCustomView();
            titles.add(((TextView) tab.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static CouponFragment coupon(MainActivity activity) {
        // The coupon fragment is taken as item 0 of the main pager's adapter.
        return (CouponFragment) ((MainTabPagerAdapter) activity.mViewPager.getAdapter()).getItem(0);
    }

    private static CouponListFragment page(MainActivity activity, String catId) {
        for (Fragment fragment : coupon(activity).getChildFragmentManager().getFragments()) {
            // Pages are matched on the "catid" argument; when no page matches, an AssertionError
            // names the id.
            if (catId.equals(fragment.getArguments().getString("catid"))) {
                return (CouponListFragment) fragment;
            }
        }
        throw new AssertionError("no page for " + catId);
    }

    @SuppressWarnings("unchecked")
    private static Product product(RecyclerView list, int position) {
        // Unchecked cast: the list adapters are expected to be HeaderFooterAdapter of Product.
        return ((HeaderFooterAdapter<Product>) list.getAdapter()).getItem(position);
    }
}
