/*
 * Connects FeedBackActivity to its layout. The constructor stores the R.id.rv_feedback
 * RecyclerView and the R.id.et_feedback EditText. It also makes a click on R.id.btn_submit call
 * submit through a DebouncingOnClickListener that drops rapid repeat clicks. A missing view or a
 * view of the wrong type makes the constructor throw. unbind nulls both fields, removes the
 * listener and then unbinds the base class; a second unbind throws IllegalStateException.
 */
package com.quavanor.huizhaoquan.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FeedBackActivity target;

  private View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFeedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'mFeedbackRecyclerView'", RecyclerView.class);
    target.mFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mFeedbackEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    // Kept so unbind can detach the click listener.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackRecyclerView = null;
    target.mFeedbackEditText = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
