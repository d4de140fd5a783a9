/*
 * Connects WithdrawListActivity's annotated fields and click methods to views in its inflated
 * layout, and later releases them. The constructor looks up each required view, assigns the
 * activity fields, and attaches click listeners that call the matching activity methods. It keeps
 * the clickable views so unbind can detach their listeners before clearing everything. unbind may
 * run only once; a second call throws.
 */
package com.quavanor.huizhaoquan.ui.withdraw;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class WithdrawListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private WithdrawListActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View bindPhoneView;

  private View freezeMoneyView;

  private View incomeDetailView;

  @UiThread
  public WithdrawListActivity_ViewBinding(final WithdrawListActivity target, View source) {
    // The parent binding runs first to bind the toolbar views declared in the base activity.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // layout changes fail quickly at bind time.
    target.tvWithdrawalsDes = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_des, "field 'tvWithdrawalsDes'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTextView'", TextView.class);
    target.mAllMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mAllMoneyTextView'", TextView.class);
    target.mFreezeMoneyTextView = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mFreezeMoneyTextView'", TextView.class);
    // One lookup serves both the mBindPhoneLayout field and the bindPhone click handler.
    View view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mBindPhoneLayout' and method 'bindPhone'");
    target.mBindPhoneLayout = Utils.castView(view, R.id.rl_bind_phone, "field 'mBindPhoneLayout'", RelativeLayout.class);
    bindPhoneView = view;
    // The debouncing listener drops clicks that follow another one too quickly, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_freeze_money_description, "method 'showFreezeMoneyDescription'");
    freezeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFreezeMoneyDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail_of_income_and_expenditure, "method 'detailOfIncomeAndExpenditure'");
    incomeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailOfIncomeAndExpenditure();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawListActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind call throw
    // instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawalsDes = null;
    target.mRecyclerView = null;
    target.mMoneyTextView = null;
    target.mAllMoneyTextView = null;
    target.mFreezeMoneyTextView = null;
    target.mBindPhoneLayout = null;

    // Removing the listeners lets the views stop holding references back to the activity.
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    freezeMoneyView.setOnClickListener(null);
    freezeMoneyView = null;
    incomeDetailView.setOnClickListener(null);
    incomeDetailView = null;

    // The parent unbinds after this class, mirroring the constructor's order.
    super.unbind();
  }
}
