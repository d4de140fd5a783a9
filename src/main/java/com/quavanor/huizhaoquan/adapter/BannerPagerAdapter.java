/*
 * Shows a looping set of banner images in a ViewPager and turns a tap into navigation.
 * instantiateItem inflates an ImageView, loads the banner image with Glide and adds it to the
 * container. The ImageView itself is returned as the page key, which is why isViewFromObject
 * compares by identity and destroyItem removes the key directly. The adapter holds the list it was
 * given, so changes to that list show up in getCount and in later clicks.
 */
package com.quavanor.huizhaoquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.Banner;
import com.quavanor.huizhaoquan.ui.SearchActivity;
import com.quavanor.huizhaoquan.ui.WebViewActivity;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Banner> banners;

    public BannerPagerAdapter(Context context, List<Banner> data) {
        this.context = context;
        this.banners = data;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflated layout's root must be an ImageView, or this cast fails. The same object is
        // later handed back to destroyItem.
        ImageView view = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_image, null);
        Glide.with(context).load(banners.get(position).getImage()).into(view);
        container.addView(view);
        view.setOnClickListener(v -> {
            // The banner is looked up again when the tap happens, not when the page is built, so
            // the tap uses whatever banner sits at this position at that moment.
            Banner banner = banners.get(position);
            // Type "0" opens the URL in WebViewActivity. Type "1" sends the same url field to
            // SearchActivity as a search keyword. Any other type, or a null type, makes the tap do
            // nothing.
            if ("0".equals(banner.getType())) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", banner.getUrl());
                context.startActivity(intent);
            } else if ("1".equals(banner.getType())) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("keyword", banner.getUrl());
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
