/*
 * Copies a download row's percentage widget, title and progress label from the row view into
 * DownloadHolder's fields, and nulls them on unbind. bindTask writes to all three fields, so it
 * depends on this lookup having succeeded; a missing id makes the constructor fail.
 */
package com.rendatra.novel.ui.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatra.novel.widget.PrecentTextView;
import com.latiaodushu.R;

public class DownloadActivity$DownloadHolder_ViewBinding<T extends DownloadActivity.DownloadHolder> implements Unbinder {
  protected T target;

  public DownloadActivity$DownloadHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.precentage = Utils.findRequiredViewAsType(source, R.id.precentage, "field 'precentage'", PrecentTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.propress = Utils.findRequiredViewAsType(source, R.id.propress, "field 'propress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once cleared, target is null and a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.precentage = null;
    target.title = null;
    target.propress = null;

    this.target = null;
  }
}
