package com.quavanor.huizhaoquan.ui.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.ui.widget.StateView;
import com.quavanor.huizhaoquan.util.RxSchedulers;

import io.reactivex.Observable;

/**
 * Fragment that loads its data from createObservable(): the first load runs once the view is
 * set up, pull to refresh loads again with mRefreshing set, and the state view shows loading,
 * content, empty or error (tap to retry).
 */
public abstract class BaseLoadDataFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.state_view)
    protected StateView mStateView;

    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set by onRefresh until the refreshed data has been taken in.
     */
    protected boolean mRefreshing = false;

    /**
     * The request for the data this page shows; called again for every load.
     */
    public abstract Observable<BaseResponseModel<T>> createObservable();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mStateView.setOnRetryClickListener(v -> {
            mStateView.showLoading();
            loadData();
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the subclasses' onViewCreated, so their views and adapters are ready.
        onFirstLoad();
    }

    /**
     * The first load of a newly created view; subclasses hook their own start-up here.
     */
    public void onFirstLoad() {
        mStateView.showLoading();
        loadData();
    }

    public void loadData() {
        addDisposable(createObservable()
                .compose(RxSchedulers.<BaseResponseModel<T>>transformer())
                .subscribe(response -> onLoadSuccess(response.getItems()),
                        this::onLoadError,
                        this::onLoadFinish));
    }

    @Override
    public void onRefresh() {
        mRefreshing = true;
        loadData();
    }

    public void onLoadSuccess(T data) {
        if (isDataEmpty(data) && shouldShowEmptyView()) {
            mStateView.showEmpty();
        } else {
            mStateView.showContent();
        }
    }

    public void onLoadError(Throwable tr) {
        mRefreshing = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (shouldShowErrorView()) {
            mStateView.showError();
        }
    }

    public void onLoadFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public boolean isDataEmpty(T data) {
        return data == null;
    }

    public boolean shouldShowEmptyView() {
        return true;
    }

    public boolean shouldShowErrorView() {
        return true;
    }
}
