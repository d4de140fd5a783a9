/*
 * Binds BaseLoadDataFragment's StateView and SwipeRefreshLayout from the fragment root; both are
 * required, so a layout missing either id fails at bind time. The subclass bindings chain their
 * unbind to this one through super.unbind(), so this unbind runs last and nulls these two fields.
 */
package com.quavanor.huizhaoquan.ui.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.widget.StateView;

public class BaseLoadDataFragment_ViewBinding implements Unbinder {

    private BaseLoadDataFragment target;

    @UiThread
    public BaseLoadDataFragment_ViewBinding(BaseLoadDataFragment target, View source) {
        this.target = target;

        target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", StateView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseLoadDataFragment target = this.target;
        // Because target is nulled before the fields, a repeated unbind throws instead of quietly
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStateView = null;
        target.mSwipeRefreshLayout = null;
    }
}
