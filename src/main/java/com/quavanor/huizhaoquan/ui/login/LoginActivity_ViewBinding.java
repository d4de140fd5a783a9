/*
 * Binds LoginActivity's own views on top of the base toolbar binding. The constructor calls the
 * base first, then finds the description text and wires the login row to login(). unbind clears
 * this class's field and listener before handing off to the base, and throws if it is called
 * twice.
 */
package com.quavanor.huizhaoquan.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private LoginActivity target;

  private View loginLayoutView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLoginDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_login_desc, "field 'mLoginDescTextView'", TextView.class);
    View view;
    // The login row has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'login'");
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginDescTextView = null;

    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;

    super.unbind();
  }
}
