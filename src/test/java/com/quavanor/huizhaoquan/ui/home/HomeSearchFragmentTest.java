/*
 * Hosts HomeSearchFragment under Robolectric, waits for its hot-search and category lists to fill
 * from the stub server that StubServerRule provides, then taps rows and checks the intents the
 * host activity records. The first test follows a category tap into a real ProductListActivity and
 * compares its row count with a direct API call for the same category. The second test fills the
 * lists once, stops the server, and checks that a second fragment shows the same counts.
 */
package com.quavanor.huizhaoquan.ui.home;

import static com.quavanor.huizhaoquan.ScreenSupport.click;
import static com.quavanor.huizhaoquan.ScreenSupport.count;
import static com.quavanor.huizhaoquan.ScreenSupport.host;
import static com.quavanor.huizhaoquan.ScreenSupport.item;
import static com.quavanor.huizhaoquan.ScreenSupport.tap;
import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.quavanor.huizhaoquan.ScreenSupport;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.model.Category;
import com.quavanor.huizhaoquan.model.HotSearch;
import com.quavanor.huizhaoquan.ui.ProductListActivity;
import com.quavanor.huizhaoquan.ui.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The find-coupon tab: hot searches and categories from the server, the cached copies when the
 * server is down, and where each tap leads (a category to its product list).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void showsHotSearchesAndCategoriesAndOpensThem() throws Exception {
        HomeSearchFragment fragment = new HomeSearchFragment();
        FragmentActivity activity = host(fragment);
        // The taps below use position 1 of each list, so both lists must be filled first: exactly
        // 8 hot searches and more than one category.
        waitUntil(() -> count(fragment.mHotSearchRecyclerView) == 8 && count(fragment.mCategoryRecyclerView) > 1);

        // Read before the tap, so the keyword expected in the intent is the one this row held.
        HotSearch hotSearch = item(fragment.mHotSearchRecyclerView, 1);
        tap(fragment.mHotSearchRecyclerView, 1);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(hotSearch.getKeyword(), search.getStringExtra("keyword"));
        // A hot-search tap is expected to pass type "1" to SearchActivity.
        assertEquals("1", search.getStringExtra("type"));

        Category category = item(fragment.mCategoryRecyclerView, 1);
        // Page 1 with "default" and "desc" is fetched directly from the API, and its size is the
        // row count the product list is later waited for.
        int size = ApiClient.getService().getProductList(category.getId(), 1, "default", "desc")
                .blockingFirst().getItems().size();
        tap(fragment.mCategoryRecyclerView, 1);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(category.getId(), list.getStringExtra("catId"));
        // Robolectric only records a started intent, so the captured intent is used to build and
        // set up a real ProductListActivity.
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, list).setup().get();
        NineListFragment page = (NineListFragment) products.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list is done only when its row count equals the count the direct API call returned.
        waitUntil(() -> count(page.mRecyclerView) == size);
        assertEquals(category.getName(), ((TextView) products.findViewById(R.id.tv_title)).getText().toString());

        click(activity.findViewById(R.id.rl_search));
        Intent box = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), box.getComponent().getClassName());
    }

    @Test
    public void showsTheCachedListsWhenTheServerIsDown() throws Exception {
        HomeSearchFragment first = new HomeSearchFragment();
        host(first);
        waitUntil(() -> count(first.mHotSearchRecyclerView) == 8 && count(first.mCategoryRecyclerView) > 1);
        // Saved so the offline fragment can be checked against the same number of categories.
        int categories = count(first.mCategoryRecyclerView);

        // With the server stopped, the second fragment can only fill from what the first load left
        // in the cache.
        server.get().stop();
        HomeSearchFragment offline = new HomeSearchFragment();
        host(offline);
        waitUntil(() -> count(offline.mHotSearchRecyclerView) == 8
                && count(offline.mCategoryRecyclerView) == categories);
    }
}
