/*
 * Fills a list from the local database and keeps it current. onCreate builds an adapter over one
 * list owned here, sends taps to the product web view, and then subscribes to the DAO's history
 * stream. Each emission replaces that list's contents and redraws it. The subscription goes
 * through addDisposable, and errors are only logged, so the last list shown stays in place.
 */
package com.quavanor.huizhaoquan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.ViewHistoryAdapterItem;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.ViewHistory;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Browsing history: the products opened before, newest first. A tap opens the product again.
 */
public class ViewHistoryActivity extends BaseToolbarActivity {

    @BindView(R.id.rv_view_history)
    RecyclerView mRecyclerView;

    /**
     * The adapter is handed this very list, so updates must change it in place; a new list would
     * leave the adapter showing the old one.
     */
    private final List<ViewHistory> mViewHistories = new ArrayList<>();
    private BaseListAdapter<ViewHistory> mAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_view_history;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new BaseListAdapter<ViewHistory>(this, mViewHistories) {
            @Override
            public AdapterItem<ViewHistory> createAdapterItem() {
                return new ViewHistoryAdapterItem();
            }
        };
        // The item is looked up by position at tap time, so it reflects the list as it stands
        // after the latest emission.
        mAdapter.setOnItemClickListener((itemView, position) -> AliSdkWebViewProxyActivity.launch(this,
                mAdapter.getItem(position).convertViewHistoryToProduct()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The table lists rows in the order they were stored and emits again when a product is
        // opened from here.
        addDisposable(AppDatabase.getInstance(this).getViewHistoryDao().getAllViewHistories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewHistories -> {
                    // Reversing turns stored order into newest first: rows stored as A, B, C are
                    // shown as C, B, A.
                    Collections.reverse(viewHistories);
                    mViewHistories.clear();
                    mViewHistories.addAll(viewHistories);
                    // A full refresh, since each emission can differ anywhere in the list.
                    mAdapter.notifyDataSetChanged();
                }, throwable -> Timber.w(throwable, "view history not read")));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        setTitle(getString(R.string.find_view_history));
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
