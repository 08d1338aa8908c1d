/*
 * Binds a toolbar and three LinearLayout slots, left, center and right, from the source view onto
 * the TransAppBarFragment, each by required id and class, so a layout lacking any of them throws
 * at construction. unbind clears all four fields, then the target reference.
 */
package com.x.mvp.appbar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

/**
 * Binds TransAppBarFragment's bar views; unbind clears them.
 */
public class TransAppBarFragment_ViewBinding<T extends TransAppBarFragment> implements Unbinder {
  protected T target;

  public TransAppBarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rightSpace = Utils.findRequiredViewAsType(source, R.id.rightSpace, "field 'rightSpace'", LinearLayout.class);
    target.centerSpace = Utils.findRequiredViewAsType(source, R.id.centerSpace, "field 'centerSpace'", LinearLayout.class);
    target.leftSpace = Utils.findRequiredViewAsType(source, R.id.leftSpace, "field 'leftSpace'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled last in unbind, so this check makes a second unbind throw instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rightSpace = null;
    target.centerSpace = null;
    target.leftSpace = null;

    this.target = null;
  }
}
