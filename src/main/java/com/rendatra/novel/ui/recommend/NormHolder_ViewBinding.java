/*
 * ButterKnife binding for NormHolder. It looks up the book grid, name text and "more" view as
 * required views. unbind nulls all three fields and drops the target.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class NormHolder_ViewBinding<T extends NormHolder> implements Unbinder {
  protected T target;

  public NormHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.booklst = Utils.findRequiredViewAsType(source, R.id.booklst, "field 'booklst'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // gotoMore is only typed as View, so no type check is needed here.
    target.gotoMore = Utils.findRequiredView(source, R.id.gotoMore, "field 'gotoMore'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.booklst = null;
    target.name = null;
    target.gotoMore = null;

    this.target = null;
  }
}
