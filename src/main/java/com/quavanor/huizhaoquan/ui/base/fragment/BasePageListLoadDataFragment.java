/*
 * Adds paging to the list fragment. When scrolling stops at the last item, it shows a loading
 * footer and calls loadData after one second. A back-to-top button appears once the list has
 * scrolled past 108dp. mPageIndex counts successful loads and returns to 0 on refresh, and a page
 * of fewer than 10 items sets mNoMoreData. mLoading blocks overlapping requests; onLoadFinish and
 * onLoadError clear it and remove the footer. Because of casts, createAdapter must return a
 * HeaderFooterAdapter and the layout manager must be a LinearLayoutManager.
 */
package com.quavanor.huizhaoquan.ui.base.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.util.DensityUtils;
import com.quavanor.huizhaoquan.adapter.HeaderFooterAdapter;

import java.util.List;

public abstract class BasePageListLoadDataFragment<T> extends BaseListLoadDataFragment<T> {

    @BindView(R.id.iv_back_top)
    ImageView mBackTopImageView;

    private RecyclerView.OnScrollListener mScrollListener;
    private boolean mLoading = false;//滑动指定位置，自动加载更多
    protected int mPageIndex = 0;// 初始页码
    protected boolean mNoMoreData = false;
    protected HeaderFooterAdapter<T> mPageAdapter;

    private View mFooterView;

    private int mScrollY = 0;

    private void initScrollListener() {
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                childCount = mRecyclerView.getChildCount();
                itemCount = mRecyclerView.getLayoutManager().getItemCount();
                firstVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                //最后一个条目显示
                if (newState == RecyclerView.SCROLL_STATE_IDLE && itemCount - childCount == firstVisiblePosition) {
                    // mLoading stays true through the delay and the request, so further idle
                    // events cannot start a second load.
                    if (!mNoMoreData && !mLoading) {
                        mLoading = true;

                        // The hasFooters check keeps the same footer from being added twice.
                        if(!mPageAdapter.hasFooters()){
                            mPageAdapter.addFooterView(mFooterView);
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                loadData();
                            }
                        }, 1000);
                    }
                }
            }

            private int childCount;
            private int itemCount;
            private int firstVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mScrollY sums every dy, so it tracks the offset from the top; scrolling back up
                // lowers it until the button hides again.
                mScrollY += dy;
                int backTopThreshold = DensityUtils.dpToPx(getActivity(), 108.0F);
                if (mScrollY > backTopThreshold) {
                    mBackTopImageView.setVisibility(View.VISIBLE);
                } else {
                    mBackTopImageView.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public void onLoadSuccess(List<T> data) {
        // A short page marks the end: a page of 7 sets mNoMoreData and stops further requests,
        // while a full page of 10 keeps paging. The index goes up after the data is appended, so
        // after the first success it is 1.
        mNoMoreData = data.size() < 10;
        super.onLoadSuccess(data);
        mPageIndex++;
    }

    @Override
    public void onLoadError(Throwable tr) {
        super.onLoadError(tr);
        mLoading = false;
        if (mPageAdapter.hasFooters()) {
            mPageAdapter.removeFooterView(mFooterView);
        }
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // This raw cast throws ClassCastException unless createAdapter returns a
        // HeaderFooterAdapter.
        mPageAdapter = (HeaderFooterAdapter) mAdapter;
        // One footer view is inflated with no parent and reused for each add and remove.
        mFooterView = View.inflate(getActivity(), R.layout.item_loading_footer, null);

        initScrollListener();
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    /**
     * The empty view shows only when nothing has loaded yet; once items are displayed, an empty
     * later page keeps the list.
     */
    @Override
    public boolean shouldShowEmptyView() {
        if (mData.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldShowErrorView() {
        // The same rule applies to errors: a failed next-page load leaves the rows already shown.
        if (mData.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        mLoading = false;
        if (mPageAdapter.hasFooters()) {
            mPageAdapter.removeFooterView(mFooterView);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before super unbinds the views, so no scroll callback touches
        // mBackTopImageView after it becomes null.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        //下拉刷新时，重新计算页码
        mPageIndex = 0;
        // The reset comes before super.onRefresh, so any load it starts uses page 0.
        super.onRefresh();
    }

    @OnClick(R.id.iv_back_top)
    public void scrollToTop() {
        // The smooth scroll emits negative dy values, which bring mScrollY back down and hide the
        // button.
        mLayoutManager.smoothScrollToPosition(mRecyclerView, null, 0);
    }


}
