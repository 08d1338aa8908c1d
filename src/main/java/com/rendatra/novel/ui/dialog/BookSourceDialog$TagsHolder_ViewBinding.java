/*
 * Binds the five row views of a BookSourceDialog.TagsHolder and later releases them. The
 * constructor finds each id inside source and stores the typed view on the holder. unbind sets the
 * same fields to null and drops the holder, so a second unbind throws IllegalStateException.
 */
package com.rendatra.novel.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class BookSourceDialog$TagsHolder_ViewBinding<T extends BookSourceDialog.TagsHolder> implements Unbinder {
  protected T target;

  public BookSourceDialog$TagsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source; the quoted text names the field in
    // that error.
    target.sourceCb = Utils.findRequiredViewAsType(source, R.id.sourceCb, "field 'sourceCb'", CheckBox.class);
    target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'", TextView.class);
    target.listRow = Utils.findRequiredViewAsType(source, R.id.listRow, "field 'listRow'", LinearLayout.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
    target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sourceCb = null;
    target.dec = null;
    target.listRow = null;
    target.update = null;
    target.current = null;

    this.target = null;
  }
}
