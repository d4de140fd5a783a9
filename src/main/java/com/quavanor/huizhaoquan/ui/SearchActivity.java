/*
 * The history grid and the hot key grid are both built by setupKeywordList, each with its own
 * adapter over a list of strings. Each list is filled from a HotSearchDao stream that clears and
 * refills it on the main thread every time the stream emits. A tap on either grid, the keyboard's
 * search key and the search button all lead to search. search writes the keyword to the history,
 * hides the lists and puts a ProductListFragment for the keyword and type into the result frame.
 */
package com.quavanor.huizhaoquan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.KeywordAdapterItem;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.data.HotSearchDao;
import com.quavanor.huizhaoquan.model.HotKey;
import com.quavanor.huizhaoquan.model.SearchHistory;
import com.quavanor.huizhaoquan.ui.base.activity.BaseActivity;
import com.quavanor.huizhaoquan.ui.widget.HotSearchGridDecoration;
import com.quavanor.huizhaoquan.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Search screen: a keyword field over the search history and the hot keys; a search lists its
 * results below. The "keyword" extra searches at once; the "type" extra goes with every search.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mKeywordEditText;

    @BindView(R.id.sv_search_panel)
    View mSearchPanel;

    @BindView(R.id.fl_result)
    View mResultView;

    @BindView(R.id.rv_history)
    RecyclerView mHistoryRecyclerView;

    @BindView(R.id.rv_hot_key)
    RecyclerView mHotKeyRecyclerView;

    /**
     * Plain keyword strings that the two adapters read; the stream subscriptions below replace
     * their contents.
     */
    private final List<String> histories = new ArrayList<>();
    private final List<String> hotKeys = new ArrayList<>();
    /**
     * Null when the extra is absent; it is passed unchanged to every ProductListFragment.
     */
    private String type;
    private HotSearchDao hotSearchDao;

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        hotSearchDao = AppDatabase.getInstance(this).hotSearchDao();

        BaseListAdapter<String> historyAdapter = setupKeywordList(mHistoryRecyclerView, histories);
        BaseListAdapter<String> hotKeyAdapter = setupKeywordList(mHotKeyRecyclerView, hotKeys);
        // observeOn moves each emission to the main thread, where the list and its RecyclerView
        // adapter may be changed. Errors are only logged, so the grid keeps what it showed.
        addDisposable(hotSearchDao.getSearchHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchHistories -> {
                    // Cleared and refilled, so each emission replaces the whole grid: three stored
                    // searches give exactly three cells.
                    histories.clear();
                    for (SearchHistory history : searchHistories) {
                        histories.add(history.getKeyword());
                    }
                    historyAdapter.notifyDataSetChanged();
                }, throwable -> Timber.w(throwable, "search history not read")));
        addDisposable(hotSearchDao.getHotKeys()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keys -> {
                    hotKeys.clear();
                    for (HotKey hotKey : keys) {
                        hotKeys.add(hotKey.getKeyword());
                    }
                    hotKeyAdapter.notifyDataSetChanged();
                }, throwable -> Timber.w(throwable, "hot keys not read")));

        // Only the keyboard's search action is handled; returning false leaves other actions to
        // the default handling.
        mKeywordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        // Must come after hotSearchDao is set, because search writes the keyword through it.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            mKeywordEditText.setText(keyword);
            search();
        }
    }

    /**
     * Builds one three-column grid over the given list and returns its adapter, which the caller
     * must notify after changing that list.
     */
    private BaseListAdapter<String> setupKeywordList(RecyclerView recyclerView, List<String> keywords) {
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(this, keywords) {
            @Override
            public AdapterItem<String> createAdapterItem() {
                return new KeywordAdapterItem();
            }
        };
        adapter.setOnItemClickListener((itemView, position) -> {
            // The tapped keyword is copied into the field, and search reads it back, trims it and
            // stores it again, so tapping a history entry goes through the history write once
            // more.
            mKeywordEditText.setText(adapter.getItem(position));
            search();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is off so the grid does not scroll on its own inside the panel.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new HotSearchGridDecoration());
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Stores the keyword in the search history and shows its results in place of the lists.
     */
    @OnClick(R.id.tv_search)
    public void search() {
        // Trimmed; an empty keyword shows a toast and leaves the screen unchanged.
        String keyword = mKeywordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(this, R.string.find_keyword_empty);
            return;
        }
        // Moves the cursor to the end, which matters when the text was just set from an extra or a
        // grid tap.
        mKeywordEditText.setSelection(mKeywordEditText.length());
        // The trimmed keyword is what gets stored, so "  shoes " is saved as "shoes".
        hotSearchDao.insertSearchHistory(new SearchHistory(keyword));
        mSearchPanel.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
        // replace removes any earlier result fragment, so a second search shows only the new
        // results.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_result, ProductListFragment.newInstance(keyword, type))
                .commit();
    }

    @OnClick(R.id.tv_clear_history)
    public void clearHistory() {
        // Only the stored history is deleted; the histories list and its grid are not touched
        // here.
        hotSearchDao.deleteSearchHistory();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
