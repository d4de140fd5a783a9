/*
 * Binds the radio group with id rg in the sort-condition header to the holder's radioGroup field,
 * and clears that field again on unbind.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;

public class CouponListFragment$ConditionViewHolder_ViewBinding implements Unbinder {
  private CouponListFragment.ConditionViewHolder target;

  @UiThread
  public CouponListFragment$ConditionViewHolder_ViewBinding(CouponListFragment.ConditionViewHolder target,
      View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment.ConditionViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
  }
}
