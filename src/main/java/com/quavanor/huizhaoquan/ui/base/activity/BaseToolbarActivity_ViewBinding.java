/*
 * Binds BaseToolbarActivity's toolbar, title and close views from the source view and connects the
 * close icon's click to target.close(); unbind undoes all of it. Every lookup is required, so a
 * layout that lacks one of these ids fails at bind time with the quoted field description.
 */
package com.quavanor.huizhaoquan.ui.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
    private BaseToolbarActivity target;

    private View closeView;

    @UiThread
    public BaseToolbarActivity_ViewBinding(final BaseToolbarActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
        // A single lookup of iv_close serves both the field and the click handler, and it is kept
        // in closeView so its listener can be detached in unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseImageView' and method 'close'");
        target.mCloseImageView = Utils.castView(view, R.id.iv_close, "field 'mCloseImageView'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not call
        // close() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseToolbarActivity target = this.target;
        // Unbinding works only once: target is cleared first, so a second call throws instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleTextView = null;
        target.mCloseImageView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
