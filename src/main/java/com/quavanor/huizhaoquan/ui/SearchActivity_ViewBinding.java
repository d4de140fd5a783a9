/*
 * Wires SearchActivity's views and click handlers from a layout root: the constructor looks up
 * five views by id into the activity's fields and hooks three clickable views to search,
 * clearHistory and back, and unbind undoes both. The binding keeps the target and the three
 * clickable views so that unbind can reach them, and unbind must run after the constructor and at
 * most once.
 */
package com.quavanor.huizhaoquan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach its listener; the same holds for the two views below.
   */
  private View searchView;

  private View clearHistoryView;

  private View backView;

  /**
   * Each lookup fails with its quoted description if the layout lacks the id or, for the typed
   * lookups, if the view is of another type. Clicks go through ButterKnife's debouncing listener,
   * so taps in quick succession don't each reach the handler.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mKeywordEditText = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mKeywordEditText'", EditText.class);
    target.mSearchPanel = Utils.findRequiredView(source, R.id.sv_search_panel, "field 'mSearchPanel'");
    target.mResultView = Utils.findRequiredView(source, R.id.fl_result, "field 'mResultView'");
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.mHotKeyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_key, "field 'mHotKeyRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistory'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind stops here instead of calling setOnClickListener on views this binding has
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeywordEditText = null;
    target.mSearchPanel = null;
    target.mResultView = null;
    target.mHistoryRecyclerView = null;
    target.mHotKeyRecyclerView = null;

    // The listeners capture the activity, so clearing them keeps these views from holding it
    // reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
