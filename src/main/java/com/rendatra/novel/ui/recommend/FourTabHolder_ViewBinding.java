/*
 * ButterKnife binding for FourTabHolder. It finds the required RecyclerView with id recyclerview
 * in the source view and assigns it to the holder. unbind clears that field and drops the target.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class FourTabHolder_ViewBinding<T extends FourTabHolder> implements Unbinder {
  protected T target;

  public FourTabHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    this.target = null;
  }
}
