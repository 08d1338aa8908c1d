/*
 * Binds RankingLstFragment's tabLayout and tabPager fields to the RecyclerView tablayout and the
 * ViewPager tabpager in the fragment view, and clears both on unbind.
 */
package com.rendatra.novel.ui.bookstack;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class RankingLstFragment_ViewBinding<T extends RankingLstFragment> implements Unbinder {
  protected T target;

  public RankingLstFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has the wrong type, so
    // fragment_range must contain both views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", RecyclerView.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is refused, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.tabPager = null;

    this.target = null;
  }
}
