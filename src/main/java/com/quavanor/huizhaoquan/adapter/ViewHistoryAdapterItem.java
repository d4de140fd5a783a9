/*
 * Binds a stored ViewHistory to a row with picture, title, coupon and price.
 */
package com.quavanor.huizhaoquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.ViewHistory;
import com.quavanor.huizhaoquan.ui.widget.ImageLoader;

/**
 * One product in the browsing history: picture, title, coupon and price after the coupon.
 */
public class ViewHistoryAdapterItem implements AdapterItem<ViewHistory> {

    private ImageView mImageView;
    private TextView mTitleTextView;
    private TextView mCouponTextView;
    private TextView mPriceTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_history;
    }

    @Override
    public void bindViews(View root) {
        mImageView = root.findViewById(R.id.iv_image);
        mTitleTextView = root.findViewById(R.id.tv_product_title);
        mCouponTextView = root.findViewById(R.id.tv_coupon);
        mPriceTextView = root.findViewById(R.id.tv_price);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(ViewHistory viewHistory, int position) {
        mTitleTextView.setText(viewHistory.getTitle());
        // Coupon and price are formatted through the find_coupon and find_price string resources
        // with the stored values as arguments, so those formats decide how the text reads.
        mCouponTextView.setText(mCouponTextView.getContext().getString(R.string.find_coupon, viewHistory.getCoupon_price()));
        mPriceTextView.setText(mPriceTextView.getContext().getString(R.string.find_price, viewHistory.getReal_price()));
        // The image load starts last, after the text is set; unlike ProductAdapterItem this row
        // adds no free-shipping tag and changes no count on the item.
        ImageLoader.with(mImageView.getContext()).load(viewHistory.getImage()).into(mImageView);
    }
}
