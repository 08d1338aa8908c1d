/*
 * Connects a point-log row holder to its row view: the constructor finds the description, time and
 * point views by id and stores them in the holder's fields, and unbind clears them along with the
 * held target.
 */
package com.rendatra.novel.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class PointDetialActivity$PointLogHolder_ViewBinding<T extends PointDetialActivity.PointLogHolder> implements Unbinder {
  protected T target;

  public PointDetialActivity$PointLogHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or is not of the stated type.
    target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T _target = this.target;
    // A second unbind finds target already null and throws.
    if(_target == null) throw new IllegalStateException("Bindings already cleared.");

    _target.dec = null;
    _target.time = null;
    _target.point = null;

    this.target = null;
  }
}
