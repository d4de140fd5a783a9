/*
 * Lists search results for a keyword and product type in a two-column grid, loading pages through
 * the base paging fragment via createObservable. Once the first page has loaded, a ten-second
 * timer repeatedly collects how many times each listed product has been shown, sends those counts
 * to the server in one string, and zeroes them; onDestroy stops the timer. The keyword and type
 * come from newInstance through the fragment arguments and are read back in onCreate.
 */
package com.quavanor.huizhaoquan.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.util.RxSchedulers;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.HeaderFooterAdapter;
import com.quavanor.huizhaoquan.adapter.ProductAdapterItem;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.ui.base.fragment.BasePageListLoadDataFragment;
import com.quavanor.huizhaoquan.ui.widget.GridGapDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProductListFragment extends BasePageListLoadDataFragment<Product> {
    private String keyword;
    private String productType;

    /**
     * Holds the subscription started in onFirstLoad; disposing it in onDestroy stops the periodic
     * reports.
     */
    private Disposable refreshTimer;

    public static ProductListFragment newInstance(String keyword, String type) {
        Bundle args = new Bundle();

        args.putString("keyword", keyword);
        args.putString("type", type);

        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Reports the pending show counts of listed products and resets them.
    private void reportProductShows() {
        // Skips the report when there is no activity, when it is closing, or when the adapter does
        // not exist yet, since the timer fires regardless of any of these.
        if (getActivity() == null || getActivity()
                .isFinishing() || mPageAdapter == null) {
            return;
        }

        int itemCount = mPageAdapter.getItemCount();
        if (itemCount != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < itemCount; i++) {
                // Only rows of view type 0 or 1 are read as products; this fragment's adapter
                // gives every data row type 1.
                if (mPageAdapter.getItemViewType(i) == 1 || mPageAdapter.getItemViewType(i) == 0) {
                    Product product = mPageAdapter.getItem(i);
                    int show = product.getShow();
                    if (show > 0) {
                        // The count is zeroed before the request is sent, so each show is reported
                        // once and a failed request does not put it back.
                        product.setShow(0);
                        // Entries are "goodsId-count," joined in order: products 12 with 3 shows
                        // and 40 with 1 give "12-3,40-1,", trailing comma included.
                        builder.append(product.getGoods_id())
                                .append("-")
                                .append(show)
                                .append(",");
                    }
                }
            }

            if (!TextUtils.isEmpty(builder.toString())) {
                // Both the result and any error are ignored.
                ApiClient.getService()
                        .countGoods("show", builder.toString())
                        .compose(RxSchedulers.transformer())
                        .subscribe(result -> {
                        }, throwable -> {
                        });
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);

        Product product = mData.get(position);

        AliSdkWebViewProxyActivity.launch(getActivity(), product);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span size comes from the adapter, so a row reporting 2 fills the whole width and
                // a row reporting 1 takes one of the two columns.
                return mPageAdapter.getSpanSize(position);
            }
        });

        return manager;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();

        mRecyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        mRecyclerView.setPadding(0, 0, 0, 0);

        mRecyclerView.addItemDecoration(new GridGapDecoration(getActivity()));
    }

    @Override
    public BaseListAdapter<Product> createAdapter() {
        return new HeaderFooterAdapter<Product>(getActivity(), mData, createLayoutManager()) {
            @Override
            public int getItemViewType(int position, Product data) {
                return 1;
            }

            @Override
            public AdapterItem createAdapterItem() {
                return new ProductAdapterItem();
            }
        };
    }

    @Override
    public Observable<BaseResponseModel<List<Product>>> createObservable() {
        return ApiClient.getService()
                .searchProducts(productType, keyword, mPageIndex + 1);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();

        // interval emits first after one full period, so the first report happens ten seconds
        // after the first load and then every ten seconds.
        refreshTimer = Observable.interval(10L, TimeUnit.SECONDS)
                .compose(RxSchedulers.transformer())
                .subscribe(aLong -> {
                    reportProductShows();
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getArguments().getString("keyword");
        productType = getArguments().getString("type");
    }

    @Override
    public void onDestroy() {
        if (refreshTimer != null) {
            refreshTimer.dispose();
        }

        super.onDestroy();
    }
}
