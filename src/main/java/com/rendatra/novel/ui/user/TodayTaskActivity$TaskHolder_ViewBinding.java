/*
 * Fills a task row holder's description, points, state checkbox and icon fields from the row view
 * by id, requiring each view to exist with the stated type, and nulls all four on unbind.
 */
package com.rendatra.novel.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class TodayTaskActivity$TaskHolder_ViewBinding<T extends TodayTaskActivity.TaskHolder> implements Unbinder {
  protected T target;

  public TodayTaskActivity$TaskHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", CheckBox.class);
    // Must be an ImageView, because bindTask loads the task icon into it.
    target.task_img = Utils.findRequiredViewAsType(source, R.id.task_img, "field 'task_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    T _target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if(_target == null) throw new IllegalStateException("Bindings already cleared.");

    _target.dec = null;
    _target.point = null;
    _target.state = null;
    _target.task_img = null;

    this.target = null;
  }
}
