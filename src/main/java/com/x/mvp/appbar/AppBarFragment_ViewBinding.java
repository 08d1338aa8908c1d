/*
 * Assigns the fragment's toolbar and titleView from views found by id under the source view, where
 * findRequiredViewAsType throws if an id is absent or its view has another class.
 */
package com.x.mvp.appbar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

/**
 * Binds AppBarFragment's bar views; unbind clears them.
 */
public class AppBarFragment_ViewBinding<T extends AppBarFragment> implements Unbinder {
  protected T target;

  public AppBarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.titleView = null;

    this.target = null;
  }
}
