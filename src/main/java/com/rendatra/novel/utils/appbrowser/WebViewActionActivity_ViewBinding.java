/*
 * Puts the layout's my_webview view into the activity's webView field and clears it on unbind.
 * findRequiredViewAsType fails if the view is missing or has the wrong type, and a second unbind
 * throws.
 */
package com.rendatra.novel.utils.appbrowser;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class WebViewActionActivity_ViewBinding<T extends WebViewActionActivity> implements Unbinder {
  protected T target;

  public WebViewActionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
