/*
 * ButterKnife binding for SettingActivity. The constructor assigns the eight view fields by id and
 * gives the checkVersion, clearCache, logout and mianzeshenming views each a debouncing listener
 * that calls checkVersion(View). unbind clears the fields, detaches those four listeners and may
 * run only once.
 */
package com.rendatra.novel.ui.setup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;
import com.x.mvp.widget.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View checkVersionClick;

  private View clearCacheClick;

  private View logoutClick;

  private View mianzeClick;

  public SettingActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view2;
    // findRequiredView throws when the id is absent and castView when the view is not of the
    // field's type, so the layout must provide each one.
    view2 = Utils.findRequiredView(view, R.id.checkVersion, "field 'checkVersion' and method 'checkVersion'");
    target.checkVersion = Utils.castView(view2, R.id.checkVersion, "field 'checkVersion'", LinearLayout.class);
    checkVersionClick = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets the single handler switch on its id.
        target.checkVersion(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.clearCache, "field 'clearCache' and method 'checkVersion'");
    target.clearCache = Utils.castView(view2, R.id.clearCache, "field 'clearCache'", LinearLayout.class);
    clearCacheClick = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same handler as the version row; the activity's switch on R.id.clearCache picks the
        // cache action.
        target.checkVersion(v);
      }
    });
    // The switch, the two hints and the ad container get no listener here; the activity sets the
    // switch's listener itself.
    target.night = Utils.findRequiredViewAsType(view, R.id.night, "field 'night'", SwitchButton.class);
    target.versionHint = Utils.findRequiredViewAsType(view, R.id.versionHint, "field 'versionHint'", TextView.class);
    target.cacheHint = Utils.findRequiredViewAsType(view, R.id.cacheHint, "field 'cacheHint'", TextView.class);
    view2 = Utils.findRequiredView(view, R.id.logout, "field 'logout' and method 'checkVersion'");
    target.logout = Utils.castView(view2, R.id.logout, "field 'logout'", TextView.class);
    logoutClick = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.mianzeshenming, "field 'mianzeshenming' and method 'checkVersion'");
    target.mianzeshenming = Utils.castView(view2, R.id.mianzeshenming, "field 'mianzeshenming'", LinearLayout.class);
    mianzeClick = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion(v);
      }
    });
    target.ad = Utils.findRequiredViewAsType(view, R.id.ad, "field 'ad'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkVersion = null;
    target.clearCache = null;
    target.night = null;
    target.versionHint = null;
    target.cacheHint = null;
    target.logout = null;
    target.mianzeshenming = null;
    target.ad = null;

    // Removing the listeners drops the reference to the activity that the anonymous listeners keep
    // through the captured target.
    checkVersionClick.setOnClickListener(null);
    checkVersionClick = null;
    clearCacheClick.setOnClickListener(null);
    clearCacheClick = null;
    logoutClick.setOnClickListener(null);
    logoutClick = null;
    mianzeClick.setOnClickListener(null);
    mianzeClick = null;

    this.target = null;
  }
}
