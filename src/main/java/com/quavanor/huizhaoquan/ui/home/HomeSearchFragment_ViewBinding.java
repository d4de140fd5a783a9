/*
 * Wires HomeSearchFragment's two RecyclerView fields and the search-bar click to views found by id
 * in the fragment's root, and undoes both on unbind. A click on rl_search goes through a
 * DebouncingOnClickListener that calls search() on the fragment, filtering rapid repeat clicks.
 */
package com.quavanor.huizhaoquan.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;

public class HomeSearchFragment_ViewBinding implements Unbinder {
  private HomeSearchFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View searchView;

  @UiThread
  public HomeSearchFragment_ViewBinding(final HomeSearchFragment target, View source) {
    this.target = target;

    View view;
    target.mHotSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'mHotSearchRecyclerView'", RecyclerView.class);
    target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mCategoryRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotSearchRecyclerView = null;
    target.mCategoryRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the target fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
