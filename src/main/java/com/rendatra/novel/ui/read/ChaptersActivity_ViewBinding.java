/*
 * Connects the activity's fast scroller, hint text and scrollbar view to its fields from the
 * layout, failing if a required view is missing, and nulls them on unbind so the activity no
 * longer holds them.
 */
package com.rendatra.novel.ui.read;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.latiaodushu.R;

public class ChaptersActivity_ViewBinding<T extends ChaptersActivity> implements Unbinder {
  protected T target;

  public ChaptersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroll, "field 'fastScroller'",
        FastScroller.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.fastscrollView = Utils.findRequiredView(source, R.id.fastscrollView, "field 'fastscrollView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fastScroller = null;
    target.text = null;
    target.fastscrollView = null;

    this.target = null;
  }
}
