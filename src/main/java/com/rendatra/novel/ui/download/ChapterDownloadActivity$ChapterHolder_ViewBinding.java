/*
 * Wires a chapter row's title, checkbox, clickable item area and status views from the row's view
 * tree into the holder's fields, and clears them again on unbind. The constructor must run before
 * the holder binds any chapter, because bindChapterAt dereferences all four fields.
 */
package com.rendatra.novel.ui.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class ChapterDownloadActivity$ChapterHolder_ViewBinding<T extends ChapterDownloadActivity.ChapterHolder>
    implements Unbinder {
  protected T target;

  public ChapterDownloadActivity$ChapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.chk = Utils.findRequiredViewAsType(source, R.id.chk, "field 'chk'", CheckBox.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.chk = null;
    target.item = null;
    target.status = null;

    this.target = null;
  }
}
