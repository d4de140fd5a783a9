/*
 * Connects WithdrawActivity's bound fields to views in its layout and routes btn_submit clicks to
 * submit. The constructor looks up each required view by id and fails with a message naming the
 * field if a view is missing or has the wrong type. unbind reverses the work: it clears each
 * field, removes the click listener, and then calls the base binding's unbind. It may run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.quavanor.huizhaoquan.ui.withdraw;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class WithdrawActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View submitClickView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    // The base binding handles the toolbar views before this class binds its own.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mMyBalanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'mMyBalanceTextView'", TextView.class);
    target.mNeedMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'mNeedMoneyTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_des, "field 'mDescriptionTextView'", TextView.class);
    target.mDestinationTextView = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_des2, "field 'mDestinationTextView'", TextView.class);
    target.etAccount1Editor = Utils.findRequiredViewAsType(source, R.id.et_account1_editor, "field 'etAccount1Editor'", EditText.class);
    target.etAccount2Editor = Utils.findRequiredViewAsType(source, R.id.et_account2_editor, "field 'etAccount2Editor'", EditText.class);
    target.etNameEditor = Utils.findRequiredViewAsType(source, R.id.et_name_editor, "field 'etNameEditor'", EditText.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTextView'", TextView.class);
    // One lookup serves both the field and the click handler, so a failure message names both.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitButton' and method 'submit'");
    target.submitButton = Utils.castView(view, R.id.btn_submit, "field 'submitButton'", TextView.class);
    submitClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.llAccount2 = Utils.findRequiredViewAsType(source, R.id.ll_account2, "field 'llAccount2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMyBalanceTextView = null;
    target.mNeedMoneyTextView = null;
    target.mDescriptionTextView = null;
    target.mDestinationTextView = null;
    target.etAccount1Editor = null;
    target.etAccount2Editor = null;
    target.etNameEditor = null;
    target.mNameTextView = null;
    target.submitButton = null;
    target.llAccount = null;
    target.llAccount2 = null;

    // Removing the listener stops a late click from calling submit on an unbound activity.
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
