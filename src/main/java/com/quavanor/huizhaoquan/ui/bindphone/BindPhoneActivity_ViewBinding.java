/*
 * Binds BindPhoneActivity's phone and code fields and its two buttons on top of the toolbar
 * binding, and sends clicks to sendCode and bind through debouncing listeners. The base binds
 * first in the constructor. unbind clears this class's fields and listeners, then calls the base,
 * and throws if run twice.
 */
package com.quavanor.huizhaoquan.ui.bindphone;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private BindPhoneActivity target;

  /**
   * Held so that unbind can remove the listeners, which capture the activity.
   */
  private View sendCodeView;

  private View bindView;

  /**
   * A missing id or a view of the wrong type fails here with the quoted field or method name.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "method 'sendCode'");
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'bind'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEditText = null;
    target.mCodeEditText = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;

    // Called last, mirroring the constructor, which let the base bind first.
    super.unbind();
  }
}
