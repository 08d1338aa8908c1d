/*
 * Fills tabLayout and tabPager of a BookstackFragment from the tablayout and tabpager views, and
 * nulls both on unbind. findRequiredViewAsType makes the constructor fail if either view is absent
 * or of the wrong type.
 */
package com.rendatra.novel.ui.bookstack;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.latiaodushu.R;

public class BookstackFragment_ViewBinding<T extends BookstackFragment> implements Unbinder {
  protected T target;

  public BookstackFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tabPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.tabPager = null;

    this.target = null;
  }
}
