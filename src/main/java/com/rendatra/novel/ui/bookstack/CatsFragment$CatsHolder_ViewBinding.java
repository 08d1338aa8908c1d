/*
 * Binds a CatsHolder's name and bookCount fields to the name and book_count TextViews of an item
 * view, and clears both fields on unbind.
 */
package com.rendatra.novel.ui.bookstack;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class CatsFragment$CatsHolder_ViewBinding<T extends CatsFragment.CatsHolder> implements Unbinder {
  protected T target;

  public CatsFragment$CatsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the item layout lacks this id or the view there isn't a
    // TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bookCount = Utils.findRequiredViewAsType(source, R.id.book_count, "field 'bookCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.bookCount = null;

    this.target = null;
  }
}
