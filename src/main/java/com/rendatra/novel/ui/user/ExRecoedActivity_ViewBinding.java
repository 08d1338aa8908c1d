/*
 * Connects ExRecoedActivity's emptyView field to the view with id empty_view, which may still be
 * the ViewStub. unbind clears it and the target, so a second unbind throws.
 */
package com.rendatra.novel.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class ExRecoedActivity_ViewBinding<T extends ExRecoedActivity> implements Unbinder {
  protected T target;

  public ExRecoedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyView = null;

    this.target = null;
  }
}
