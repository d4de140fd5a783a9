/*
 * Extends the base list binding: the superclass binds the shared list views first, then the sort
 * radio group is looked up by id. unbind clears this class's field before calling the superclass,
 * and a second call throws.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.fragment.BasePageListLoadDataFragment_ViewBinding;

public class NineListFragment_ViewBinding extends BasePageListLoadDataFragment_ViewBinding {
  private NineListFragment target;

  @UiThread
  public NineListFragment_ViewBinding(NineListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    NineListFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;

    super.unbind();
  }
}
