/*
 * Binds a TagsHolder's name, cat and icon fields to the name and cat TextViews and the icon
 * ImageView in a row view, and sets all three to null on unbind.
 */
package com.rendatra.novel.ui.bookstack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class TagsFragment$TagsHolder_ViewBinding<T extends TagsFragment.TagsHolder> implements Unbinder {
  protected T target;

  public TagsFragment$TagsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the row layout has no view with the id or the view has a
    // different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cat = Utils.findRequiredViewAsType(source, R.id.cat, "field 'cat'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbound, the holder cannot be unbound again; the second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.cat = null;
    target.icon = null;

    this.target = null;
  }
}
