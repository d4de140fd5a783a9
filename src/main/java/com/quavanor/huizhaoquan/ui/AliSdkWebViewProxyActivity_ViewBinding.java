/*
 * Connects AliSdkWebViewProxyActivity to its layout. The constructor stores the R.id.webview
 * WebView in mWebView and throws if the view is missing or of another type. unbind clears the
 * field before unbinding the base class; calling it twice throws IllegalStateException.
 */
package com.quavanor.huizhaoquan.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class AliSdkWebViewProxyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AliSdkWebViewProxyActivity target;

  @UiThread
  public AliSdkWebViewProxyActivity_ViewBinding(AliSdkWebViewProxyActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AliSdkWebViewProxyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
