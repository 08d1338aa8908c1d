/*
 * Binds the edit screen's three views by id into its fields when constructed and nulls them in
 * unbind, which throws IllegalStateException if called a second time.
 */
package com.rendatra.novel.ui.bookshelf;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

/**
 * Binds the delete button, the selection info and the fast-scroll view of download_sel_list; unbind()
 * nulls them.
 */
public class ShelfEditFragment_ViewBinding<T extends ShelfEditFragment> implements Unbinder {
  protected T target;

  public ShelfEditFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The view with id download is stored as delete; a missing id or a view that is not a TextView
    // throws IllegalStateException naming the field.
    target.delete = Utils.findRequiredViewAsType(source, R.id.download, "field 'delete'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.fastscrollView = Utils.findRequiredView(source, R.id.fastscrollView, "field 'fastscrollView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.delete = null;
    target.info = null;
    target.fastscrollView = null;

    this.target = null;
  }
}
