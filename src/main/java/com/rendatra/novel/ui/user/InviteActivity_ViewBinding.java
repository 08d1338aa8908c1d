/*
 * Wires InviteActivity to its layout. Three counter TextViews are looked up into the activity's
 * fields, and seven clickable views get listeners that call back into the activity. Six of them go
 * to onClick, which tells them apart by view id; the rule view goes to gotoSignRule. Each
 * clickable view is kept in a private field so unbind can detach its listener; unbind then nulls
 * everything and may run only once.
 */
package com.rendatra.novel.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener. The six view fields below follow the same
   * pattern.
   */
  private View wxButton;

  private View wxPyqButton;

  private View qqButton;

  private View qqZoneButton;

  private View wbButton;

  private View inviteButton;

  private View ruleButton;

  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup in turn; only the private fields keep the individual views.
    View view;
    target.inviteCount = Utils.findRequiredViewAsType(source, R.id.inviteCount, "field 'inviteCount'", TextView.class);
    target.loginCount = Utils.findRequiredViewAsType(source, R.id.loginCount, "field 'loginCount'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx, "method 'onClick'");
    wxButton = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread has
    // handled the previous one, across all views using it. A fast double tap therefore starts one
    // share, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxPyq, "method 'onClick'");
    wxPyqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
    qqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqZone, "method 'onClick'");
    qqZoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb, "method 'onClick'");
    wbButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteBtn, "method 'onClick'");
    inviteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The rule view calls gotoSignRule directly instead of passing through the shared onClick
    // switch.
    view = Utils.findRequiredView(source, R.id.rule, "method 'gotoSignRule'");
    ruleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoSignRule();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inviteCount = null;
    target.loginCount = null;
    target.point = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    wxButton.setOnClickListener(null);
    wxButton = null;
    wxPyqButton.setOnClickListener(null);
    wxPyqButton = null;
    qqButton.setOnClickListener(null);
    qqButton = null;
    qqZoneButton.setOnClickListener(null);
    qqZoneButton = null;
    wbButton.setOnClickListener(null);
    wbButton = null;
    inviteButton.setOnClickListener(null);
    inviteButton = null;
    ruleButton.setOnClickListener(null);
    ruleButton = null;

    this.target = null;
  }
}
