/*
 * Connects the popup fragment's layout to its field and click methods. The constructor finds
 * iv_activity and iv_close in the inflated view, stores the image in mActivityImageView, and
 * routes clicks to showActivity and close. unbind undoes all of this. The two views are kept in
 * fields only so unbind can remove their listeners.
 */
package com.quavanor.huizhaoquan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;

public class HomeAdPopupDialogFragment_ViewBinding implements Unbinder {
    private HomeAdPopupDialogFragment target;

    private View activityView;
    private View closeView;

    @UiThread
    public HomeAdPopupDialogFragment_ViewBinding(final HomeAdPopupDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout, and the description string becomes part of
        // that error message.
        view = Utils.findRequiredView(source, R.id.iv_activity, "field 'mActivityImageView' and method 'showActivity'");
        target.mActivityImageView = Utils.castView(view, R.id.iv_activity, "field 'mActivityImageView'", ImageView.class);
        activityView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdPopupDialogFragment target = this.target;
        // unbind may run only once, and a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityImageView = null;

        // Removing the listeners drops the anonymous classes that hold the final target, so the
        // views no longer keep the fragment reachable.
        activityView.setOnClickListener(null);
        activityView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
