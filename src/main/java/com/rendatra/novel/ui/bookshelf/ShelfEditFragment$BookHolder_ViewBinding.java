/*
 * Binds one shelf-edit row. The constructor looks up the title, check box, clickable item and
 * status views in the row's view and stores them in the holder; unbind nulls the four fields once
 * and throws if called again.
 */
package com.rendatra.novel.ui.bookshelf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

/**
 * Fills the row's title, check box, item and status fields, and clears them again when unbound.
 */
public class ShelfEditFragment$BookHolder_ViewBinding<T extends ShelfEditFragment.BookHolder> implements Unbinder {
  protected T target;

  public ShelfEditFragment$BookHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field,
    // so the row layout must carry all four ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.chk = Utils.findRequiredViewAsType(source, R.id.chk, "field 'chk'", CheckBox.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.chk = null;
    target.item = null;
    target.status = null;

    this.target = null;
  }
}
