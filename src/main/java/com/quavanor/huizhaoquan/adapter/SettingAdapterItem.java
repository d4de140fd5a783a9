package com.quavanor.huizhaoquan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.SettingItem;

/**
 * One row of the Me tab's setting list: an "item" row shows its icon, name and description, a
 * "line" row is only a gap between groups.
 */
public class SettingAdapterItem implements AdapterItem<SettingItem> {

    private View mRoot;
    private View mLineView;
    private View mItemLayout;
    private ImageView mIconImageView;
    private TextView mNameTextView;
    private TextView mDescTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_setting;
    }

    @Override
    public void bindViews(View root) {
        mRoot = root;
        mLineView = root.findViewById(R.id.v_line);
        mItemLayout = root.findViewById(R.id.ll_item);
        mIconImageView = root.findViewById(R.id.iv_icon);
        mNameTextView = root.findViewById(R.id.tv_name);
        mDescTextView = root.findViewById(R.id.tv_desc);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(SettingItem item, int position) {
        boolean line = "line".equals(item.getItem_type());
        mLineView.setVisibility(line ? View.VISIBLE : View.GONE);
        mItemLayout.setVisibility(line ? View.GONE : View.VISIBLE);
        if (line) {
            // A gap takes no tap; line rows have a view type of their own, so no item row reuses it.
            mRoot.setOnClickListener(null);
            return;
        }
        mNameTextView.setText(item.getName());
        mDescTextView.setText(item.getDesc());
        if (TextUtils.isEmpty(item.getIcon())) {
            mIconImageView.setImageResource(R.drawable.me_icon);
        } else {
            Glide.with(mIconImageView.getContext()).load(item.getIcon()).into(mIconImageView);
        }
    }
}
