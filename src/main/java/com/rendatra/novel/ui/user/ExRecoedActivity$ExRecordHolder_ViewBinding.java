/*
 * Connects an exchange-record row holder to its four TextViews and later disconnects it. The
 * constructor finds each view by id under the row's root view and stores it in the holder's
 * matching field. Each lookup throws if the id is absent or the view is not a TextView. unbind
 * nulls those fields and the held target.
 */
package com.rendatra.novel.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class ExRecoedActivity$ExRecordHolder_ViewBinding<T extends ExRecoedActivity.ExRecordHolder> implements Unbinder {
  protected T target;

  public ExRecoedActivity$ExRecordHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.goodsType = Utils.findRequiredViewAsType(source, R.id.goodsType, "field 'goodsType'", TextView.class);
    target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.expire = Utils.findRequiredViewAsType(source, R.id.expire, "field 'expire'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the target is nulled at the end, a second unbind always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsType = null;
    target.dec = null;
    target.price = null;
    target.expire = null;

    this.target = null;
  }
}
