/*
 * Binds MessageActivity's tab layout and pager on top of the base toolbar binding. The constructor
 * lets the superclass bind first and then fills the two fields. unbind clears this class's fields
 * before handing over to super.unbind.
 */
package com.quavanor.huizhaoquan.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the id is missing or the view is not of the given class, and the field name
        // appears in the error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind call fails here before the superclass is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Runs last, so the base class's own cleanup happens after this subclass has cleared its
        // fields.
        super.unbind();
    }
}
