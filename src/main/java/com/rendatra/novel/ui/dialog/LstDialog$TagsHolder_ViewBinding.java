/*
 * ButterKnife view binding for LstDialog.TagsHolder. The constructor fills the holder's dec field
 * from the R.id.dec view inside the item view, and unbind clears it again.
 */
package com.rendatra.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class LstDialog$TagsHolder_ViewBinding<T extends LstDialog.TagsHolder> implements Unbinder {
  protected T target;

  public LstDialog$TagsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dec = null;

    this.target = null;
  }
}
