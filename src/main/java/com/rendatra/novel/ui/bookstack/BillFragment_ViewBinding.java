/*
 * Fills BillFragment.viewPager from the tabpager view and clears it on unbind; a missing or
 * mistyped view makes the constructor fail through findRequiredViewAsType.
 */
package com.rendatra.novel.ui.bookstack;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.latiaodushu.R;

public class BillFragment_ViewBinding<T extends BillFragment> implements Unbinder {
  protected T target;

  public BillFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, as target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
