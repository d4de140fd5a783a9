/*
 * Connects ChangeNicknameActivity to its layout. The constructor stores the R.id.et_nickname
 * EditText in mNicknameEditText and makes a click on R.id.btn_save call save.
 * DebouncingOnClickListener drops clicks that come too quickly after one another. unbind clears
 * the field, removes the listener and drops saveView, and it throws IllegalStateException if
 * called a second time.
 */
package com.quavanor.huizhaoquan.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class ChangeNicknameActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChangeNicknameActivity target;

  private View saveView;

  @UiThread
  public ChangeNicknameActivity_ViewBinding(final ChangeNicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNicknameEditText = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNicknameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    // Kept so unbind can remove the click listener later.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameEditText = null;

    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
