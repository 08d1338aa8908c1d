/*
 * Connects the header holder of the points screen to its total-points text and to the two
 * TextViews that open the exchange-record and point-detail screens. Each lookup requires a
 * TextView with that id. unbind clears the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.rendatra.novel.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class PointActivity$TopHolder_ViewBinding<T extends PointActivity.TopHolder> implements Unbinder {
  protected T target;

  public PointActivity$TopHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.totalPoint = Utils.findRequiredViewAsType(source, R.id.totalPoint, "field 'totalPoint'", TextView.class);
    target.exRecord = Utils.findRequiredViewAsType(source, R.id.exRecord, "field 'exRecord'", TextView.class);
    target.pointDetial = Utils.findRequiredViewAsType(source, R.id.pointDetial, "field 'pointDetial'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalPoint = null;
    target.exRecord = null;
    target.pointDetial = null;

    this.target = null;
  }
}
