/*
 * Shows a two-column, paged product grid for one category. The category id travels through the
 * arguments bundle from newInstance to onCreate, and createObservable sends it to the product list
 * request along with the next page number, the current sort type and "desc". The base class drives
 * loading; this class supplies the layout manager, the adapter and the request, and reacts to item
 * clicks and first-page results. Checking a sort radio button changes sortType and restarts
 * loading with the refresh indicator showing.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.HeaderFooterAdapter;
import com.quavanor.huizhaoquan.adapter.ProductAdapterItem;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.ui.AliSdkWebViewProxyActivity;
import com.quavanor.huizhaoquan.ui.base.fragment.BasePageListLoadDataFragment;
import com.quavanor.huizhaoquan.ui.widget.GridGapDecoration;

import io.reactivex.Observable;

import java.util.List;

public class NineListFragment extends BasePageListLoadDataFragment<Product> implements BaseListAdapter.OnItemClickListener {
    @BindView(R.id.rg)
    RadioGroup mRadioGroup;

    /**
     * Sort key sent to the server. It starts as "default" to match the popular button, and
     * onCheckedChanged replaces it.
     */
    private String sortType = "default";
    private String categoryId;

    public static NineListFragment newInstance(String catid) {
        Bundle args = new Bundle();
        args.putString("catid", catid);

        NineListFragment fragment = new NineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_nine_list;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The position indexes mData directly, so the adapter positions clicked here must line up
        // with the list.
        Product product = mData.get(position);
        AliSdkWebViewProxyActivity.launch(getActivity(), product);
    }

    @Override
    public void onLoadSuccess(List<Product> products) {
        super.onLoadSuccess(products);
        // After the base class has handled the result, a page index of 1 scrolls back to the top.
        // This way a new sort order starts at the first item.
        if (mPageIndex == 1) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Each row's span is taken from the adapter, out of the grid's two columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mPageAdapter.getSpanSize(position);
            }
        });

        return layoutManager;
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
            public int getItemViewType(int position, Product item) {
                // Every product uses the same view type, so all rows are built by
                // ProductAdapterItem.
                return 1;
            }

            @Override
            public AdapterItem<Product> createAdapterItem() {
                return new ProductAdapterItem();
            }
        };
    }


    @Override
    public Observable<BaseResponseModel<List<Product>>> createObservable() {
        // The request asks for page mPageIndex + 1. For example, index 0 requests page 1.
        return ApiClient.getService().getProductList(categoryId, mPageIndex + 1, sortType, "desc");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Reads the id stored by newInstance, so the fragment expects to be created through that
        // factory.
        categoryId = bundle.getString("catid");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unlisted id leaves sortType unchanged but still reloads.
                switch (checkedId) {
                    case R.id.rb_popular:
                        sortType = "default";
                        break;
                    case R.id.rb_sales_volume:
                        sortType = "volume";
                        break;
                    case R.id.rb_coupon:
                        sortType = "coupon";
                        break;
                    case R.id.rb_discount:
                        sortType = "discount";
                        break;
                }

                // onRefresh is called directly here, so the refresh spinner is turned on by hand
                // first.
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }

        });
    }
}
