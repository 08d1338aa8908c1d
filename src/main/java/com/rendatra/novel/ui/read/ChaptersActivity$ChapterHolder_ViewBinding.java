/*
 * Connects the mark image and the title and status texts of a chapter row holder to the item view,
 * then nulls them on unbind so the holder no longer references them.
 */
package com.rendatra.novel.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class ChaptersActivity$ChapterHolder_ViewBinding<T extends ChaptersActivity.ChapterHolder>
    implements Unbinder {
  protected T target;

  public ChaptersActivity$ChapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mark = null;
    target.title = null;
    target.status = null;

    this.target = null;
  }
}
