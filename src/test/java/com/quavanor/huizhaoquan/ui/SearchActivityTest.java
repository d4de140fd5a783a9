/*
 * Opens SearchActivity with and without a keyword extra and watches the result list that
 * ProductListFragment puts into fl_result, together with the history and hot-key lists. The first
 * opening searches at once and records its keyword. The second opening, without a keyword, shows
 * the search panel, clears the history, and searches again by tapping a hot key seeded into the
 * database.
 */
package com.quavanor.huizhaoquan.ui;

import static com.quavanor.huizhaoquan.ScreenSupport.click;
import static com.quavanor.huizhaoquan.ScreenSupport.count;
import static com.quavanor.huizhaoquan.ScreenSupport.item;
import static com.quavanor.huizhaoquan.ScreenSupport.tap;
import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quavanor.huizhaoquan.ScreenSupport;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.HotKey;
import com.quavanor.huizhaoquan.model.Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The search screen: a keyword lists the server's matches and joins the search history, which
 * the screen shows when opened again and the clear button empties; the hot keys come from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Finds the results fragment by its container id; it is null while no search has run.
     */
    private static ProductListFragment fragment(SearchActivity activity) {
        return (ProductListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_result);
    }

    /**
     * Returns -1 while there is no results fragment, so a wait for a count never mistakes no
     * search yet for an empty result.
     */
    private static int results(SearchActivity activity) {
        return fragment(activity) == null ? -1 : count(fragment(activity).mRecyclerView);
    }

    @Test
    public void searchListsMatchesAndKeepsTheHistory() throws Exception {
        // Seeds the hot-key table directly, since the screen reads its hot keys from the database.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).hotSearchDao()
                .insertHotKeys(Collections.singletonList(new HotKey("面膜")));
        // A base intent of type 1 with no keyword; the first launch copies it and adds 女装 so that
        // a search runs at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", "1");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(intent).putExtra("keyword", "女装")).setup().get();
        waitUntil(() -> results(activity) == 5);
        for (int i = 0; i < 5; i++) {
            Product product = item(fragment(activity).mRecyclerView, i);
            assertTrue(product.getTitle(), product.getTitle().contains("女装"));
        }
        // Once results show, the search panel is hidden.
        assertEquals(View.GONE, activity.mSearchPanel.getVisibility());

        // Opened again, the screen shows the history and the hot keys.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, again.mSearchPanel.getVisibility());
        waitUntil(() -> count(again.mHistoryRecyclerView) == 1 && count(again.mHotKeyRecyclerView) == 1);
        // Clearing empties the history list shown on screen.
        click(again.findViewById(R.id.tv_clear_history));
        waitUntil(() -> count(again.mHistoryRecyclerView) == 0);

        // Tapping the only hot key searches 面膜: one stub product matches, and the keyword goes
        // back into the history that was just cleared.
        tap(again.mHotKeyRecyclerView, 0);
        waitUntil(() -> results(again) == 1 && count(again.mHistoryRecyclerView) == 1);
        assertEquals("补水面膜 美妆好物", ScreenSupport.<Product>item(fragment(again).mRecyclerView, 0).getTitle());
    }
}
