/*
 * Butter Knife binding for TodayTaskActivity. The constructor looks up each required view in the
 * source layout, assigns it to the activity's fields and wires the sign-rule click, and unbind
 * undoes all of this. The activity's view fields hold views only between construction and unbind.
 */
package com.rendatra.novel.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.latiaodushu.R;

public class TodayTaskActivity_ViewBinding<T extends TodayTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View gotoSignRuleView;

  public TodayTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, so a
    // layout change without a matching field change fails at bind time.
    target.pointBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pointBar, "field 'pointBar'", SeekBar.class);
    target.pointDec = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pointDec, "field 'pointDec'", TextView.class);
    target.continueSignDay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.continueSignDay, "field 'continueSignDay'", TextView.class);
    target.signRow1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.signRow1, "field 'signRow1'", LinearLayout.class);
    target.signRow2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.signRow2, "field 'signRow2'", LinearLayout.class);
    target.taskLst = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.taskLst, "field 'taskLst'", RecyclerView.class);
    target.gotoGoods = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gotoGoods, "field 'gotoGoods'", TextView.class);
    target.points = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.dayTaskLst = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.day_taskLst, "field 'dayTaskLst'", RecyclerView.class);
    View view;
    // This view is only used for its click, so it has no field on the activity.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.gotoSignRule, "method 'gotoSignRule'");
    gotoSignRuleView = view;
    // The debouncing listener ignores repeated clicks that arrive before the earlier one has been
    // handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoSignRule();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pointBar = null;
    target.pointDec = null;
    target.continueSignDay = null;
    target.signRow1 = null;
    target.signRow2 = null;
    target.taskLst = null;
    target.gotoGoods = null;
    target.points = null;
    target.dayTaskLst = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    gotoSignRuleView.setOnClickListener(null);
    gotoSignRuleView = null;

    this.target = null;
  }
}
