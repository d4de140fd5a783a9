/*
 * Shows one category's product list, paging through getProductList with the chosen sort order, and
 * reports how often products were shown. A catId of "0" marks the home tab: it uses a one-column
 * list with dividers and loads a header with a looping banner pager and a four-column menu. That
 * header shows the novice red-packet image unless the first stored user has already received the
 * pack. Any other catId uses a two-column grid with a radio-group header whose choice sets
 * sortOrder and triggers a refresh. From the first load until onDestroy, a ten-second timer
 * gathers per-product show counts from the adapter and sends them to countGoods.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.util.RxSchedulers;
import com.quavanor.huizhaoquan.util.ScreenUtils;
import com.quavanor.huizhaoquan.adapter.HomeMenuAdapterItem;
import com.quavanor.huizhaoquan.adapter.ProductAdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.BannerPagerAdapter;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.HeaderFooterAdapter;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.Banner;
import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.model.SettingItem;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.ui.AliSdkWebViewProxyActivity;
import com.quavanor.huizhaoquan.ui.ProductListActivity;
import com.quavanor.huizhaoquan.ui.WebViewActivity;
import com.quavanor.huizhaoquan.ui.base.fragment.BasePageListLoadDataFragment;
import com.quavanor.huizhaoquan.ui.login.LoginActivity;
import com.quavanor.huizhaoquan.ui.widget.StepPagerStrip;
import com.quavanor.huizhaoquan.ui.widget.RowDividerDecoration;
import com.quavanor.huizhaoquan.ui.widget.ProductGridDecoration;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CouponListFragment extends BasePageListLoadDataFragment<Product>
        implements BaseListAdapter.OnItemClickListener {

    /**
     * Read from the arguments in onCreate; the value "0" selects home mode in createLayoutManager,
     * initRecyclerView, createAdapter, onFirstLoad and onViewCreated.
     */
    private String catId;
    private View homeHeaderView;
    private List<Banner> banners;
    private List<SettingItem> menuItems;
    BannerPagerAdapter bannerAdapter;
    BaseListAdapter<SettingItem> homeMenuAdapter;
    /**
     * Guards setupHomeHeader so the header is inflated and added to mPageAdapter at most once.
     */
    private boolean homeHeaderInitialized;
    private HomeHeaderViewHolder homeHeaderHolder;
    private Disposable showReportSubscription;
    /**
     * First user from the local database, or null when none is stored; null sends novice-image
     * taps and login-required menu taps to LoginActivity.
     */
    private User currentUser;

    private View conditionView;
    private ConditionViewHolder conditionHolder;
    /**
     * Sent as the sort argument of getProductList; set to default, volume, coupon or discount by
     * the condition radio group.
     */
    private String sortOrder = "default";

    /**
     * The id travels in the arguments bundle under "catid" so onCreate can read it back.
     */
    public static CouponListFragment newInstance(String catId){
        Bundle bundle = new Bundle();
        bundle.putString("catid", catId);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupConditionHeader(View view) {
        // Inflated against the parent without attaching, so layout params come from that parent
        // while mPageAdapter decides where the view is placed.
        conditionView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_condition_header, (ViewGroup) view.getParent(), false);
        conditionHolder = new ConditionViewHolder(conditionView);
        mPageAdapter.addHeaderView(conditionView);
        conditionHolder.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_popular:
                    sortOrder = "default";
                    break;
                case R.id.rb_sales_volume:
                    sortOrder = "volume";
                    break;
                case R.id.rb_coupon:
                    sortOrder = "coupon";
                    break;
                case R.id.rb_discount:
                    sortOrder = "discount";
                    break;
                // An unknown id keeps the current sortOrder but still refreshes.
                default:
                    break;
            }
            // sortOrder is updated first because createObservable reads it when the refreshed
            // request is built.
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        });
    }

    private void setupHomeHeader() {
        if (!homeHeaderInitialized){
            homeHeaderInitialized = true;
            // Needs getView() to be non-null, as its parent is used for inflation.
            View view = getView();
            homeHeaderView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.layout_home_header, (ViewGroup) view.getParent(), false);
            homeHeaderHolder = new HomeHeaderViewHolder(homeHeaderView);
            //获取当前用户
            AppDatabase.getInstance(getActivity()).getUserDao().getAllUsers()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(users -> {
                        // Only the first row counts as the current user. The image is hidden when
                        // that user's is_receive_newpack is "1" and shown otherwise, including
                        // when no user is stored.
                        if (users.size() > 0){
                            currentUser = users.get(0);
                            homeHeaderHolder.noviceRedImageView
                                    .setVisibility("1".equals(currentUser.getIs_receive_newpack()) ? View.GONE : View.VISIBLE);
                        } else {
                            homeHeaderHolder.noviceRedImageView.setVisibility(View.VISIBLE);
                        }
                    });
            //ViewPager
            ViewGroup.LayoutParams layoutParams = homeHeaderHolder.ultraViewPager.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            // Banner height is 40% of screen width, e.g. a 1080-pixel-wide screen gives a
            // 432-pixel-high pager.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.4);

            homeHeaderHolder.ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            bannerAdapter = new BannerPagerAdapter(getActivity(), banners);
            homeHeaderHolder.ultraViewPager.setAdapter(bannerAdapter);
            homeHeaderHolder.ultraViewPager.setInfiniteRatio(100);
            homeHeaderHolder.ultraViewPager.setInfiniteLoop(true);
            homeHeaderHolder.ultraViewPager.setAutoScroll(4000);
            mPageAdapter.addHeaderView(homeHeaderView);

            //RecyclerView
            homeHeaderHolder.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
            homeMenuAdapter = new BaseListAdapter<SettingItem>(getActivity(), menuItems) {
                @Override
                public AdapterItem<SettingItem> createAdapterItem() {
                    return new HomeMenuAdapterItem();
                }
            };
            // banners must already be set by loadHomeHeader; its size fixes how many indicator
            // pages exist.
            homeHeaderHolder.indicator.setPageCount(banners.size());
            homeHeaderHolder.indicator.setCurrentPage(0);
            homeHeaderHolder.ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }
                @Override
                public void onPageSelected(int i) {
                    // Maps the pager's position onto the indicator, e.g. with 5 banners position
                    // 12 selects indicator page 2.
                    homeHeaderHolder.indicator.setCurrentPage(i % banners.size());
                }
                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            homeHeaderHolder.noviceRedImageView.setOnClickListener((view1)->{
                if (currentUser == null){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Started for a result with request code 0; onActivityResult opens the novice
                    // page when login returns RESULT_OK.
                    startActivityForResult(intent, 0);
                }else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://shop.example/user/novicered");
                    startActivity(intent);
                }
            });
            homeMenuAdapter.setOnItemClickListener((view1,position)->{
                SettingItem settingItem = homeMenuAdapter.getItem(position);
                Intent intent = new Intent();
                // The checks run in order. A non-empty catid opens that category's product list,
                // even for items that need login. Otherwise a login-required item with no user
                // goes to LoginActivity, and anything else opens its url in WebViewActivity.
                if (!TextUtils.isEmpty(settingItem.getCatid())){
                    intent.setClass(getActivity(), ProductListActivity.class);
                    intent.putExtra("catId", settingItem.getCatid());
                    intent.putExtra("title", settingItem.getName());
                }else if (settingItem.needLogin() && currentUser == null){
                    // Unlike the novice image, this login is not started for a result, so nothing
                    // opens afterwards.
                    intent.setClass(getActivity(), LoginActivity.class);
                }else{
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", settingItem.getUrl());
                }
                startActivity(intent);
            });
            homeHeaderHolder.recyclerView.setAdapter(homeMenuAdapter);
        }
    }

    /**
     * Collects, for every product row, the show count built up since the last report and posts all
     * of them to countGoods as one string. Returns early when the activity is gone or finishing,
     * the adapter is missing, or the adapter has no items.
     */
    private void reportProductShows() {
        if (getActivity() == null  || getActivity().isFinishing()
                || mPageAdapter == null){
            return;
        }
        int itemCount = mPageAdapter.getItemCount();
        if (itemCount == 0)
            return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < itemCount; i++) {
            int viewType = mPageAdapter.getItemViewType(i);
            // Only view types 0 and 1, the types createAdapter gives products, are read as
            // products.
            if (viewType == 1 || viewType == 0){
                Product product = mPageAdapter.getItem(i);
                int show = product.getShow();
                if (show > 0){
                    // Counts are zeroed as soon as they are read, so the next tick sends only new
                    // shows.
                    product.setShow(0);
                    // Each entry is goods id, dash, count and a comma; goods 12 shown 3 times and
                    // goods 40 once give "12-3,40-1,".
                    builder.append(product.getGoods_id()).append("-")
                            .append(show).append(",");
                }
            }
        }
        // No request is made when no product had a positive count; the response and any error are
        // ignored.
        if (!TextUtils.isEmpty(builder.toString())){
            ApiClient.getService().countGoods("show", builder.toString())
                    .compose(RxSchedulers.transformer())
                    .subscribe((response)->{

                    }, throwable -> {

                    });
        }
    }

    /**
     * Fetches navigation items and focus banners, then builds the header on the main thread. On
     * error nothing is shown and the header stays unbuilt.
     */
    private void loadHomeHeader(){
        addDisposable(ApiClient.getService().getHomeHeader()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeHeaderBaseResponseModel -> {
                    // The fields must be set before setupHomeHeader, which reads both.
                    menuItems = homeHeaderBaseResponseModel.getItems().getNavigation();
                    banners = homeHeaderBaseResponseModel.getItems().getFocus();
                    setupHomeHeader();
                }, throwable -> {

                }));
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The base class handles the click first; then the tapped product is opened through
        // AliSdkWebViewProxyActivity.
        super.onItemClick(itemView, position);
        Product product = mPageAdapter.getItem(position);
        AliSdkWebViewProxyActivity.launch(getActivity(), product);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Home mode gets a one-column list. Categories get a two-column grid whose span for each
        // position comes from mPageAdapter, so the adapter decides how many columns each row
        // takes.
        if ("0".equals(catId)) {
            return new LinearLayoutManager(getActivity());
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mPageAdapter.getSpanSize(position);
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerView.setPadding(0,0,0,0);
        // Home rows are separated by a drawable divider; category grids get ProductGridDecoration
        // on a grey #EEEEEE background.
        if ("0".equals(catId)){
            mRecyclerView.addItemDecoration(new RowDividerDecoration(getActivity(),
                    LinearLayoutManager.VERTICAL,
                    getResources().getDrawable(R.drawable.divider),
                    1,
                    0));
        }else {
            mRecyclerView.addItemDecoration(new ProductGridDecoration(getActivity()));
            mRecyclerView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
    }

    @Override
    public BaseListAdapter<Product> createAdapter() {
        // The adapter is given its own layout manager from createLayoutManager, so it follows the
        // same list-or-grid choice.
        return new HeaderFooterAdapter<Product>(getActivity(), mData, createLayoutManager()) {
            @Override
            public int getItemViewType(int index, Product product) {
                // Every product row gets type 0 in home mode and 1 otherwise; reportProductShows
                // relies on these two values.
                return "0".equals(catId) ? 0 : 1;
            }
            @Override
            public AdapterItem<Product> createAdapterItem() {
                return new ProductAdapterItem();
            }
        };
    }

    @Override
    public Observable<BaseResponseModel<List<Product>>> createObservable() {
        // The page sent is mPageIndex plus one, e.g. index 0 requests page 1. sortOrder is read at
        // call time, and the direction is always desc.
        return ApiClient.getService().getProductList(catId, mPageIndex + 1, sortOrder, "desc");
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Only home mode loads the banner and menu header.
        if ("0".equals(catId)){
            loadHomeHeader();
        }
        // reportProductShows runs every 10 seconds; the subscription is kept so onDestroy can stop
        // it.
        showReportSubscription = Observable.interval(10L, TimeUnit.SECONDS)
                .compose(RxSchedulers.transformer())
                .subscribe((value)->{
                    reportProductShows();
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The only request this class starts is the login from the novice image, so a successful
        // login continues to the novice red-packet page.
        if (resultCode == Activity.RESULT_OK){
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", "http://shop.example/user/novicered");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id stored by newInstance, before any view or load code that checks it.
        catId = getArguments().getString("catid");
    }

    @Override
    public void onDestroy() {
        // Null until onFirstLoad runs; disposing stops the ten-second report timer.
        if (showReportSubscription != null){
            showReportSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Category mode adds the sort header once the view exists, since setupConditionHeader
        // needs the view's parent.
        if (!"0".equals(catId)){
            setupConditionHeader(view);
        }
    }

    /**
     * Holds the home header's views, filled by ButterKnife from R.id lookups on the inflated
     * header.
     */
    static class HomeHeaderViewHolder{

        @BindView(R.id.viewpager)
        UltraViewPager ultraViewPager;

        @BindView(R.id.recyclerview)
        RecyclerView recyclerView;

        @BindView(R.id.indicator)
        StepPagerStrip indicator;

        @BindView(R.id.iv_novice_red)
        ImageView noviceRedImageView;

        HomeHeaderViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the sort radio group of the condition header.
     */
    static class ConditionViewHolder{

        @BindView(R.id.rg)
        RadioGroup radioGroup;

        ConditionViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
