/*
 * Binds a RangeHolder's name field to the CheckBox with id name in a row view, and clears it on
 * unbind.
 */
package com.rendatra.novel.ui.bookstack;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class RankingLstFragment$RangeHolder_ViewBinding<T extends RankingLstFragment.RangeHolder> implements Unbinder {
  protected T target;

  public RankingLstFragment$RangeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the row layout has no view with this id or the view there isn't a
    // CheckBox.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;

    this.target = null;
  }
}
