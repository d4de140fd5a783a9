/*
 * List layer over BaseLoadDataFragment. Each loaded List<T> is appended to mData, which backs the
 * adapter from createAdapter and is shown in the bound RecyclerView. onViewCreated builds mData
 * and the RecyclerView setup after the views are bound. A load flagged by mRefreshing replaces the
 * list contents instead of appending to them.
 */
package com.quavanor.huizhaoquan.ui.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListLoadDataFragment<T> extends BaseLoadDataFragment<List<T>> implements BaseListAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected List<T> mData;
    protected BaseListAdapter<T> mAdapter;

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onLoadSuccess(List<T> data) {
        super.onLoadSuccess(data);
        // Example: with 10 items shown, a refresh that returns 8 leaves 8, while a normal load of
        // 8 leaves 18. The flag is reset so later loads append.
        if (mRefreshing) {
            mData.clear();
        }
        mRefreshing = false;
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isDataEmpty(List<T> data) {
        // A null list and a zero-size list both count as empty.
        if(data == null || data.size() == 0){
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * The two subclass hooks run on every view creation, adapter first; setHasFixedSize tells
     * RecyclerView that content changes do not change its own size.
     */
    public void initRecyclerView(){
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = createLayoutManager();
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public abstract BaseListAdapter<T> createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is rebuilt each time the view is created, so a recreated view starts with no
        // items.
        mData = new ArrayList<>();
        initRecyclerView();
    }
}
