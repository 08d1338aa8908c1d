/*
 * Binds CatActivity's views from the inflated layout and routes clicks on its seven filter check
 * boxes to CatActivity.onClick. Each clickable view is kept in its own field so unbind can remove
 * its listener. unbind then clears every bound field and the target, so it can run only once.
 */
package com.rendatra.novel.ui.book;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class CatActivity_ViewBinding<T extends CatActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received a click listener, held only so unbind can detach them.
   */
  private View allCountListenerView;
  private View count50ListenerView;
  private View count100ListenerView;
  private View countMore100ListenerView;
  private View hotSortListenerView;
  private View allCatListenerView;
  private View collectSortListenerView;

  public CatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from source or the view has the wrong type.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appbar'", AppBarLayout.class);
    target.filterIcon = Utils.findRequiredView(source, R.id.filterIcon, "field 'filterIcon'");
    target.catLayout = Utils.findRequiredView(source, R.id.catLayout, "field 'catLayout'");
    target.catLst = Utils.findRequiredViewAsType(source, R.id.catLst, "field 'catLst'", RecyclerView.class);
    // view is reused for each clickable box. Each box is found once, cast to CheckBox for its
    // field, remembered for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.allCount, "field 'allCount' and method 'onClick'");
    target.allCount = Utils.castView(view, R.id.allCount, "field 'allCount'", CheckBox.class);
    allCountListenerView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then calls doClick, which forwards
    // the clicked view to target.onClick. The switch there tells the boxes apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Count50 follows the same pattern. The description names both the field and onClick because
    // the view serves both.
    view = Utils.findRequiredView(source, R.id.Count50, "field 'Count50' and method 'onClick'");
    target.Count50 = Utils.castView(view, R.id.Count50, "field 'Count50'", CheckBox.class);
    count50ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Count100, "field 'Count100' and method 'onClick'");
    target.Count100 = Utils.castView(view, R.id.Count100, "field 'Count100'", CheckBox.class);
    count100ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Countmore100, "field 'Countmore100' and method 'onClick'");
    target.Countmore100 = Utils.castView(view, R.id.Countmore100, "field 'Countmore100'", CheckBox.class);
    countMore100ListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two sort boxes are bound the same way.
    view = Utils.findRequiredView(source, R.id.hotSort, "field 'hotSort' and method 'onClick'");
    target.hotSort = Utils.castView(view, R.id.hotSort, "field 'hotSort'", CheckBox.class);
    hotSortListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // allCat is bound like the rest; its click resets the presenter's tag in CatActivity.onClick.
    view = Utils.findRequiredView(source, R.id.allCat, "field 'allCat' and method 'onClick'");
    target.allCat = Utils.castView(view, R.id.allCat, "field 'allCat'", CheckBox.class);
    allCatListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectSort, "field 'collectSort' and method 'onClick'");
    target.collectSort = Utils.castView(view, R.id.collectSort, "field 'collectSort'", CheckBox.class);
    collectSortListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // emptyView is bound as a plain View because CatActivity may later replace it with its
    // inflated layout.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's references first. The listener views below are held separately, so
    // they stay reachable for detaching.
    target.appbar = null;
    target.filterIcon = null;
    target.catLayout = null;
    target.catLst = null;
    target.allCount = null;
    target.Count50 = null;
    target.Count100 = null;
    target.Countmore100 = null;
    target.hotSort = null;
    target.allCat = null;
    target.collectSort = null;
    target.emptyView = null;

    // Removing each listener drops its reference to target, and then the held view is released.
    allCountListenerView.setOnClickListener(null);
    allCountListenerView = null;
    count50ListenerView.setOnClickListener(null);
    count50ListenerView = null;
    count100ListenerView.setOnClickListener(null);
    count100ListenerView = null;
    countMore100ListenerView.setOnClickListener(null);
    countMore100ListenerView = null;
    hotSortListenerView.setOnClickListener(null);
    hotSortListenerView = null;
    allCatListenerView.setOnClickListener(null);
    allCatListenerView = null;
    collectSortListenerView.setOnClickListener(null);
    collectSortListenerView = null;

    // Clearing target last marks the binding as finished.
    this.target = null;
  }
}
