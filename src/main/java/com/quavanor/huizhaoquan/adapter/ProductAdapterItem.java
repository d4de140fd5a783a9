package com.quavanor.huizhaoquan.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.ui.widget.ImageLoader;
import com.quavanor.huizhaoquan.util.DensityUtils;
import com.quavanor.huizhaoquan.util.TagSpan;

/**
 * One product of a list or grid: image, title (tagged when shipping is free), price after the
 * coupon, the coupon and the sales; a card in a grid, a row with the image on the left in a list. Each time it is shown the product's show count grows; the
 * lists report the counts.
 */
public class ProductAdapterItem implements AdapterItem<Product> {
    private ImageView imageView;
    private TextView titleView;
    private TextView priceView;
    private TextView couponView;
    private TextView saleVolumeView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_product;
    }

    @Override
    public void bindViews(View root) {
        // The list's layout manager made the row's layout params.
        if (!(root.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            int imageSize = DensityUtils.dpToPx(root.getContext(), 110);
            ((LinearLayout) root).setOrientation(LinearLayout.HORIZONTAL);
            root.findViewById(R.id.iv_image).setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
            root.findViewById(R.id.layout_info).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        imageView = root.findViewById(R.id.iv_image);
        titleView = root.findViewById(R.id.tv_title);
        priceView = root.findViewById(R.id.tv_price);
        couponView = root.findViewById(R.id.tv_coupon);
        saleVolumeView = root.findViewById(R.id.tv_sale_volume);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(Product product, int position) {
        product.setShow(product.getShow() + 1);
        Context context = titleView.getContext();
        ImageLoader.with(context).load(product.getImage()).into(imageView);

        SpannableStringBuilder title = new SpannableStringBuilder();
        if (product.getPost_fee() == 0) {
            String tag = context.getString(R.string.home_free_shipping);
            title.append(tag).setSpan(new TagSpan(context, "#FF5722"), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.append(" ");
        }
        title.append(product.getTitle());
        titleView.setText(title);

        priceView.setText(context.getString(R.string.home_price_after_coupon, product.getReal_price()));
        couponView.setText(context.getString(R.string.home_coupon_amount, product.getCoupon_price()));
        saleVolumeView.setText(context.getString(R.string.home_sale_volume, product.getSale_volume()));
    }
}
