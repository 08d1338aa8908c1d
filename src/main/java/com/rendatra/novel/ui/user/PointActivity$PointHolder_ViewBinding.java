/*
 * Connects a goods-grid row holder to its two ImageViews and two TextViews. Each lookup throws if
 * the id is absent or the view has the wrong type. unbind clears the four fields and the target,
 * and a second call throws IllegalStateException.
 */
package com.rendatra.novel.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class PointActivity$PointHolder_ViewBinding<T extends PointActivity.PointHolder> implements Unbinder {
  protected T target;

  public PointActivity$PointHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pointIcon = Utils.findRequiredViewAsType(source, R.id.pointIcon, "field 'pointIcon'", ImageView.class);
    target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // point_img receives the goods picture that PointHolder loads; pointIcon is the icon it shows
    // otherwise.
    target.point_img = Utils.findRequiredViewAsType(source, R.id.point_img, "field 'point_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pointIcon = null;
    target.dec = null;
    target.price = null;
    target.point_img = null;

    this.target = null;
  }
}
