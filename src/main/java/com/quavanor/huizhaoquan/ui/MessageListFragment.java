/*
 * Shows a paged list of messages of one type, chosen by the integer passed to newInstance. That
 * integer travels through the fragment arguments under "type" and is read back in onCreate. The
 * base paging fragment drives loading by calling createObservable, which asks the API for the next
 * page of that type, and createAdapter renders each row with a MessageAdapterItem built for the
 * same type. Tapping a row opens either the product proxy activity or a plain web view, depending
 * on the type and on whether the message carries a product.
 */
package com.quavanor.huizhaoquan.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.Observable;

import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.HeaderFooterAdapter;
import com.quavanor.huizhaoquan.adapter.MessageAdapterItem;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.Message;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.ui.base.fragment.BasePageListLoadDataFragment;

import java.util.List;

public class MessageListFragment extends BasePageListLoadDataFragment<Message> {
    /**
     * Read in onCreate, so it is 0 until then; type 0 lets taps open an attached product, and type
     * 1 adds row dividers.
     */
    private int messageType;

    public static MessageListFragment newInstance(int messageType) {
        Bundle args = new Bundle();

        args.putInt("type", messageType);

        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);

        Product product = mData.get(position)
                .getGoods();

        // Type 0 with an attached product goes to the product page; every other case, including a
        // type 0 message whose getGoods() is null, opens the message's URL in WebViewActivity.
        if (messageType == 0 && product != null) {
            Intent intent = new Intent(getActivity(), AliSdkWebViewProxyActivity.class);
            intent.putExtra("product", product);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", mData.get(position).getUrl());
            startActivity(intent);
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();

        if (messageType == 1) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }

        mRecyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new HeaderFooterAdapter(getActivity(), mData, createLayoutManager()) {
            @Override
            public AdapterItem createAdapterItem() {
                return new MessageAdapterItem(messageType);
            }
        };
    }

    @Override
    public Observable<BaseResponseModel<List<Message>>> createObservable() {
        // Pages are requested one ahead of mPageIndex: with mPageIndex at 0 the call asks for page
        // 1 of this message type.
        return ApiClient.getService()
                .getMessageList(messageType, mPageIndex + 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageType = getArguments().getInt("type");
    }
}
