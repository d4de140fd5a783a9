/*
 * Binds a WithdrawSelector to a row of icon, name and description.
 */
package com.quavanor.huizhaoquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.WithdrawSelector;

/**
 * One withdraw way in WithdrawListActivity: icon, name and the copy config's description.
 */
public class WithdrawSelectorAdapterItem implements AdapterItem<WithdrawSelector> {

    private ImageView mIconImageView;
    private TextView mNameTextView;
    private TextView mDescriptionTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_withdraw_selector;
    }

    @Override
    public void bindViews(View root) {
        mIconImageView = root.findViewById(R.id.iv_icon);
        mNameTextView = root.findViewById(R.id.tv_name);
        mDescriptionTextView = root.findViewById(R.id.tv_description);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(WithdrawSelector selector, int position) {
        // The icon is a drawable resource id set directly rather than an address loaded from the
        // network, so it must name a resource of the app.
        mIconImageView.setImageResource(selector.getIconRes());
        mNameTextView.setText(selector.getName());
        // Name and description are set as given on every bind, so a reused row always shows the
        // current selector's text.
        mDescriptionTextView.setText(selector.getDescription());
    }
}
