/*
 * Shows the products of one category. The title and the "catId" value come from the launching
 * Intent's extras, and the category id is passed to a NineListFragment placed in R.id.container.
 */
package com.quavanor.huizhaoquan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.ui.home.NineListFragment;

import timber.log.Timber;

public class ProductListActivity extends BaseToolbarActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when an extra is absent, so a missing "catId" reaches
        // newInstance as null.
        setTitle(getIntent().getStringExtra("title"));
        String catId = getIntent().getStringExtra("catId");
        Timber.d("catid=%s",catId);
        NineListFragment fragment =  NineListFragment.newInstance(catId);
        // This runs on every onCreate, including after recreation, so a fragment restored into the
        // container is replaced by a new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
