/*
 * Supplies the pieces a shared paged-list base fragment needs to show withdrawal history: a
 * vertical linear layout, a divider between rows, a header/footer adapter whose rows are drawn by
 * WithdrawHistoryAdapterItem, and the network call that fetches one page of records. The base
 * class drives loading and calls these hooks, while the mData list and the mPageIndex counter it
 * owns are read here.
 */
package com.quavanor.huizhaoquan.ui.withdraw;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.reactivex.Observable;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.HeaderFooterAdapter;
import com.quavanor.huizhaoquan.adapter.WithdrawHistoryAdapterItem;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.WithdrawHistory;
import com.quavanor.huizhaoquan.ui.base.fragment.BasePageListLoadDataFragment;
import com.quavanor.huizhaoquan.ui.widget.RowDividerDecoration;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawHistoryFragment extends BasePageListLoadDataFragment<WithdrawHistory> {

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // The base setup runs first so mRecyclerView is ready before the divider drawable is added
        // between vertical rows.
        mRecyclerView.addItemDecoration(new RowDividerDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.viewhostory_divider)));
    }

    @Override
    public BaseListAdapter<WithdrawHistory> createAdapter() {
        // Calling createLayoutManager() here builds a new LinearLayoutManager for the adapter,
        // separate from the instance returned by any other call.
        return new HeaderFooterAdapter<WithdrawHistory>(getActivity(), mData, createLayoutManager()) {
            @Override
            public com.quavanor.huizhaoquan.adapter.AdapterItem createAdapterItem() {
                return new WithdrawHistoryAdapterItem();
            }
        };
    }

    @Override
    public Observable<BaseResponseModel<List<WithdrawHistory>>> createObservable() {
        // The page number sent is one past mPageIndex, so with mPageIndex at 0 the request asks
        // for page 1 and with 2 it asks for page 3.
        return ApiClient.getService().getWithdrawHistory(mPageIndex + 1);
    }
}
