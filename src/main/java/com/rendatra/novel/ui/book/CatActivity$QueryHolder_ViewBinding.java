/*
 * Binds the single CheckBox of a tag row into a CatActivity.QueryHolder. unbind clears it and the
 * held target, so calling unbind twice throws IllegalStateException.
 */
package com.rendatra.novel.ui.book;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class CatActivity$QueryHolder_ViewBinding<T extends CatActivity.QueryHolder> implements Unbinder {
  protected T target;

  public CatActivity$QueryHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.item is absent from source or is not a CheckBox.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item = null;

    this.target = null;
  }
}
