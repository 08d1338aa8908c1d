/*
 * Looks up the activity's fast scroller, floating title text, selection info, download button and
 * fast-scroll container by id and assigns them to its fields; unbind nulls the same fields and the
 * target. initViews and showChapters use these fields, so the lookup has to happen after the
 * layout exists and before those calls.
 */
package com.rendatra.novel.ui.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.latiaodushu.R;

public class ChapterDownloadActivity_ViewBinding<T extends ChapterDownloadActivity> implements Unbinder {
  protected T target;

  public ChapterDownloadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroll, "field 'fastScroller'", FastScroller.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
    target.fastscrollView = Utils.findRequiredView(source, R.id.fastscrollView, "field 'fastscrollView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fastScroller = null;
    target.text = null;
    target.info = null;
    target.download = null;
    target.fastscrollView = null;

    this.target = null;
  }
}
