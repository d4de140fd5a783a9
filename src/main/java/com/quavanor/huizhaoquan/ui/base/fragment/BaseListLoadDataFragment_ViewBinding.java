/*
 * Adds the required recyclerview lookup to the parent binding, which already binds the state and
 * refresh views. The super constructor binds the parent's fields first. unbind clears this level's
 * field and then delegates upward.
 */
package com.quavanor.huizhaoquan.ui.base.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;

public class BaseListLoadDataFragment_ViewBinding extends BaseLoadDataFragment_ViewBinding {
    private BaseListLoadDataFragment target;

    @UiThread
    public BaseListLoadDataFragment_ViewBinding(BaseListLoadDataFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseListLoadDataFragment target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
