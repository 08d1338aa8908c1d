/*
 * Binds the activity's empty_view into its emptyView field and clears it on unbind; binding fails
 * if the layout lacks that id.
 */
package com.rendatra.novel.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class PointDetialActivity_ViewBinding<T extends PointDetialActivity> implements Unbinder {
  protected T target;

  public PointDetialActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    T _target = this.target;
    // Clearing twice throws, because target is already null.
    if(_target == null) throw new IllegalStateException("Bindings already cleared.");

    _target.emptyView = null;

    this.target = null;
  }
}
