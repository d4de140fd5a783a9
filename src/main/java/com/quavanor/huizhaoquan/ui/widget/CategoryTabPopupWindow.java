/*
 * Shows a full-screen popup grid of category tabs, four per row, that starts with one local 精选
 * entry and appends categories loaded from the network or, if that fails, from the local database.
 * Tapping a cell passes its position to the CouponFragment's selectTab and closes the popup, while
 * selectCategory lets the fragment mark which tab is current. The Back key and clicks on the
 * content view also dismiss it. The categories list is shared by the adapter, loadCategories and
 * selectCategory; loadCategories changes it on the main thread before notifying the adapter.
 */
package com.quavanor.huizhaoquan.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.quavanor.huizhaoquan.Application;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.TabAdapterItem;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.Category;
import com.quavanor.huizhaoquan.ui.home.CouponFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabPopupWindow  extends PopupWindow implements BaseListAdapter.OnItemClickListener{
    private Context context;
    private RecyclerView recyclerView;
    private BaseListAdapter<Category> adapter;
    private List<Category> categories;
    private View view = null;
    /**
     * Receives tapped positions; these index the categories list, where index 0 is the local
     * entry.
     */
    private CouponFragment couponFragment;

    public CategoryTabPopupWindow(Activity activity, CouponFragment couponFragment) {
        this.couponFragment = couponFragment;
        context = activity;

        // Inflated with no parent, so the root's layout params are ignored; the popup's own width
        // and height below decide its size.
        view = LayoutInflater.from(activity).inflate(R.layout.layout_tab_popupwindow,null);
        setContentView(view);

        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Filling the screen both ways lets the dim background cover everything behind the grid.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setOutsideTouchable(true);
        setTouchable(true);
        // The popup must be focusable for the key listener below to receive the Back key.
        setFocusable(true);
        setBackgroundDrawable(Application.getInstance().getResources().getDrawable(R.drawable.shape_window_dim));

        // The content view also needs focus in touch mode, or key events never reach its listener.
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);

        getContentView().setOnKeyListener((v, keyCode, event) -> {
            // Acting only on the first ACTION_DOWN dismisses once per press, not again for
            // held-key repeats or the matching ACTION_UP.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismiss();
                return true;
            }
            return false;
        });

        getContentView().setOnClickListener(view -> dismiss());

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));

        categories = new ArrayList<>();
        // This fixed entry keeps index 0 filled before any load finishes, so the get(0) in
        // loadCategories always finds an item.
        categories.add(new Category("0", "精选", 0, ""));
        adapter = new BaseListAdapter<Category>(activity, categories) {
            @Override
            public AdapterItem<Category> createAdapterItem() {
                return new TabAdapterItem();
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        loadCategories();
    }

    /**
     * Results are appended to the list and never cleared here, so every call adds the loaded set
     * again. Network items are saved with insertCategories, and the second lambda reads those saved
     * rows. Errors reach the empty consumer and change nothing.
     */
    public void loadCategories () {
        ApiClient.getService().getCategories().flatMap(baseResponseModel -> {
            List<Category> categories = baseResponseModel.getItems();
            AppDatabase.getInstance(context).categoryDao().insertCategories(categories);
            return Observable.just(categories);
        }).onErrorResumeNext(error -> {
            return AppDatabase.getInstance(context).categoryDao().getCategories().toObservable();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(categories -> {
            this.categories.addAll(categories);
            this.categories.get(0).setSelected(true);
            adapter.notifyDataSetChanged();
        }, error -> {
        });
    }

    //设置选中哪个分类标签
    public void selectCategory(int position) {
        // Leaves exactly one item selected when position is in range, and none otherwise; for
        // example, position 2 in five items marks only index 2.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setSelected(position == i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        couponFragment.selectTab(position);
        dismiss();
    }
}
