/*
 * Shows the search tab: a tappable search bar, a three-column grid of hot search keywords and a
 * four-column grid of categories. onViewCreated first builds both empty lists and their adapters,
 * then starts the two loads, whose results are appended to those lists on the main thread. Each
 * load asks the API, stores the fresh result in the local database, and on any error falls back to
 * the copy stored there. A toast shows the error message only if that fallback also fails. Tapping
 * a keyword opens SearchActivity with that keyword; tapping a category opens ProductListActivity
 * for it.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.util.ToastUtils;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.CategoryAdapterItem;
import com.quavanor.huizhaoquan.adapter.HotSearchAdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.Category;
import com.quavanor.huizhaoquan.model.HotSearch;
import com.quavanor.huizhaoquan.ui.ProductListActivity;
import com.quavanor.huizhaoquan.ui.SearchActivity;
import com.quavanor.huizhaoquan.ui.base.fragment.BaseFragment;
import com.quavanor.huizhaoquan.ui.widget.HotSearchGridDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchFragment extends BaseFragment {

    @BindView(R.id.rv_hot_search)
    RecyclerView mHotSearchRecyclerView;

    @BindView(R.id.rv_category)
    RecyclerView mCategoryRecyclerView;

    private BaseListAdapter<HotSearch> hotSearchAdapter;
    private BaseListAdapter<Category> categoryAdapter;
    private List<HotSearch> hotSearches;
    private List<Category> categories;

    /**
     * The adapter holds the hotSearches list created here, so loadHotSearches must add into this
     * same instance rather than replace it.
     */
    private void setupHotSearchList() {
        hotSearches = new ArrayList<>();
        hotSearchAdapter = new BaseListAdapter<HotSearch>(getActivity(), hotSearches) {
            @Override
            public AdapterItem<HotSearch> createAdapterItem() {
                return new HotSearchAdapterItem();
            }
        };
        hotSearchAdapter.setOnItemClickListener(((itemView, position) -> {
            HotSearch hotSearch = hotSearchAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("keyword", hotSearch.getKeyword());
            startActivity(intent);
        }));
        mHotSearchRecyclerView.setAdapter(hotSearchAdapter);
        mHotSearchRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Nested scrolling is turned off, so this grid does not take part in nested scrolling with
        // a scrolling parent.
        mHotSearchRecyclerView.setNestedScrollingEnabled(false);
        mHotSearchRecyclerView.addItemDecoration(new HotSearchGridDecoration());
    }

    private void setupCategoryList() {
        categories = new ArrayList<>();
        categoryAdapter = new BaseListAdapter<Category>(getActivity(), categories) {
            @Override
            public AdapterItem<Category> createAdapterItem() {
                return new CategoryAdapterItem();
            }
        };
        categoryAdapter.setOnItemClickListener(((itemView, position) -> {
            Category category = categoryAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), ProductListActivity.class);
            intent.putExtra("title", category.getName());
            intent.putExtra("catId", category.getId());
            startActivity(intent);
        }));
        mCategoryRecyclerView.setAdapter(categoryAdapter);
        mCategoryRecyclerView.setNestedScrollingEnabled(false);
        mCategoryRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_search;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters must exist before the loads start, since the load callbacks write into
        // their lists and notify them.
        setupHotSearchList();
        setupCategoryList();
        loadHotSearches();
        loadCategories();
    }

    @OnClick(R.id.rl_search)
    public void search(){
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    private void loadHotSearches() {
        addDisposable(ApiClient.getService().getSearchConfig()
                .flatMap(searchConfigBaseResponseModel -> {
                    List<HotSearch> hotSearches = searchConfigBaseResponseModel.getItems().getCategory();
                    // The fresh list is written to the database before it is emitted. If the
                    // request or this write throws, onErrorResumeNext below swaps in the stored
                    // list.
                    AppDatabase.getInstance(getActivity()).hotSearchDao().insertHotSearches(hotSearches);
                    return Observable.just(hotSearches);
                })
                .onErrorResumeNext(throwable -> {
                    return AppDatabase.getInstance(getActivity()).hotSearchDao().getHotSearches().toObservable();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotSearches -> {
                    // this. is needed because the lambda parameter shadows the field of the same
                    // name; addAll appends, so the list stays bound to the adapter.
                    this.hotSearches.addAll(hotSearches);
                    hotSearchAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // Reached only when the database fallback also fails.
                    ToastUtils.showToast(getActivity(), throwable.getMessage());
        }));
    }

    private void loadCategories() {
        addDisposable(ApiClient.getService().getCategories()
                .flatMap(response -> {
                    List<Category> categories = response.getItems();
                    // Same cache-through pattern as loadHotSearches: the fresh categories are
                    // saved, and if the request or the save fails they are read back from
                    // categoryDao.
                    AppDatabase.getInstance(getActivity()).categoryDao().insertCategories(categories);
                    return Observable.just(categories);
                })
                .onErrorResumeNext(throwable -> {
                    return AppDatabase.getInstance(getActivity()).categoryDao().getCategories()
                            .toObservable();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> {
                    // The field list here is the one categoryAdapter was built over.
                    this.categories.addAll(categories);
                    categoryAdapter.notifyDataSetChanged();
                }, throwable -> {
                    ToastUtils.showToast(getActivity(), throwable.getMessage());
                }));
    }
}
