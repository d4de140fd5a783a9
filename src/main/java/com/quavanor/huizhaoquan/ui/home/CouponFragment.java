package com.quavanor.huizhaoquan.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.CategoryPagerAdapter;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.Category;
import com.quavanor.huizhaoquan.ui.base.fragment.BaseFragment;
import com.quavanor.huizhaoquan.ui.widget.CategoryTabPopupWindow;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab: category tabs over one CouponListFragment page each. The fixed "精选" entry
 * (catId "0", the home list) comes first, then the categories from the server, or the cached ones
 * when the server can't be reached. The all-categories button picks one through
 * CategoryTabPopupWindow, whose positions count the same fixed entry.
 */
public class CouponFragment extends BaseFragment {
    @BindView(R.id.coupon_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager mViewPager;

    private final List<Category> categories = new ArrayList<>();
    private CategoryPagerAdapter adapter;
    private CategoryTabPopupWindow popupWindow;

    @Override
    public int getLayout() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categories.clear();
        categories.add(new Category("0", "精选", 0, ""));
        adapter = new CategoryPagerAdapter(getChildFragmentManager(), categories);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        loadCategories();
        // Built now, so that its own category load is done before it first opens.
        popupWindow = new CategoryTabPopupWindow(getActivity(), this);
    }

    /**
     * Caches the server's categories; when the request fails, the cached ones are shown instead.
     */
    private void loadCategories() {
        final Context context = getActivity().getApplicationContext();
        Disposable disposable = ApiClient.getService().getCategories()
                .map(response -> {
                    List<Category> list = response.getItems();
                    AppDatabase.getInstance(context).categoryDao().insertCategories(list);
                    return list;
                })
                .onErrorResumeNext(throwable -> {
                    return AppDatabase.getInstance(context).categoryDao().getCategories().firstElement().toObservable();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    categories.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The adapter hides the pages it leaves and never removes them: keep them all.
                    mViewPager.setOffscreenPageLimit(categories.size());
                }, throwable -> Timber.e(throwable));
        addDisposable(disposable);
    }

    @OnClick(R.id.tv_all_categories)
    public void showCategories() {
        popupWindow.selectCategory(mViewPager.getCurrentItem());
        popupWindow.showAsDropDown(mTabLayout);
    }

    /**
     * Shows the page at position; 0 is the fixed "精选" entry.
     */
    public void selectTab(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Scrolls the list of the page on screen to position.
     */
    public void scrollToPosition(int position) {
        CouponListFragment fragment = (CouponListFragment) adapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.mRecyclerView.scrollToPosition(position);
    }
}
