/*
 * Adds the back-to-top ImageView to the list binding and connects its click to scrollToTop.
 * Construction binds the parent views first through super. unbind clears this level's field and
 * listener before delegating upward, so teardown runs from the most derived binding to the base.
 */
package com.quavanor.huizhaoquan.ui.base.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;

public class BasePageListLoadDataFragment_ViewBinding extends BaseListLoadDataFragment_ViewBinding {
    private BasePageListLoadDataFragment target;

    private View backTopView;

    @UiThread
    public BasePageListLoadDataFragment_ViewBinding(final BasePageListLoadDataFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // A single required lookup serves both the field and the click handler, and it is kept in
        // backTopView for detaching later.
        view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mBackTopImageView' and method 'scrollToTop'");
        target.mBackTopImageView = Utils.castView(view, R.id.iv_back_top, "field 'mBackTopImageView'", ImageView.class);
        backTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scrollToTop();
            }
        });
    }

    @Override
    public void unbind() {
        BasePageListLoadDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackTopImageView = null;

        // Detaching the listener drops the view's reference to the fragment held by the anonymous
        // class's captured target.
        backTopView.setOnClickListener(null);
        backTopView = null;

        super.unbind();
    }
}
