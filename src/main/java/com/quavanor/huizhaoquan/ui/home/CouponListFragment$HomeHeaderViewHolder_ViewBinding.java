/*
 * Looks up the four home-header views by id in the given source view and assigns them to the
 * matching HomeHeaderViewHolder fields: the banner pager, the menu grid, the page indicator and
 * the novice red-packet image. findRequiredViewAsType fails at once when an id is absent or the
 * view has another type. unbind releases the same four fields.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.widget.StepPagerStrip;
import com.tmall.ultraviewpager.UltraViewPager;

public class CouponListFragment$HomeHeaderViewHolder_ViewBinding implements Unbinder {
  private CouponListFragment.HomeHeaderViewHolder target;

  @UiThread
  public CouponListFragment$HomeHeaderViewHolder_ViewBinding(
      CouponListFragment.HomeHeaderViewHolder target, View source) {
    this.target = target;

    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'ultraViewPager'", UltraViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", StepPagerStrip.class);
    target.noviceRedImageView = Utils.findRequiredViewAsType(source, R.id.iv_novice_red, "field 'noviceRedImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment.HomeHeaderViewHolder target = this.target;
    // Clearing target before the fields makes unbind single-use, so a repeat call throws
    // IllegalStateException rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultraViewPager = null;
    target.recyclerView = null;
    target.indicator = null;
    target.noviceRedImageView = null;
  }
}
