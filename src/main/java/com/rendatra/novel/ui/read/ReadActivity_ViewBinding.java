/*
 * Wires ReadActivity to its layout. The constructor looks up each reader view by id and stores it
 * in the activity's field. For each tappable view it also installs a debounced listener that calls
 * the activity's handler. Several views share one handler: the back, contents, source, error,
 * settings and feedback entries all call onMenuClick with the tapped view; animPYCb and animFZCb
 * call changeFlip; h1 to h4 call configH; and defaultSize, aaMinor and aaPlus call changeFontSize.
 * The seventeen clickable views are also kept here so unbind can remove their listeners, and
 * unbind may run only once.
 */
package com.rendatra.novel.ui.read;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;
import com.rendatra.novel.widget.readview.ReadFrameLayout;

/**
 * Binds the reader's menus, settings panels and ad containers, and routes the menu and setting taps
 * to their handlers; unbind() undoes both.
 */
public class ReadActivity_ViewBinding<T extends ReadActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected with
   * IllegalStateException.
   */
  protected T target;

  /**
   * Each of these View fields mirrors a clickable view so unbind can detach its listener even
   * after the activity's own field has been nulled.
   */
  private View ivBackView;

  private View tvBookReadTocView;

  private View tvBookSourceView;

  private View tvBookReadErrorView;

  private View tvBookReadSettingsView;

  private View tvBookReadDownloadView;

  private View autoReadView;

  private View animPYCbView;

  private View animFZCbView;

  private View h1View;

  private View h2View;

  private View h3View;

  private View h4View;

  private View defaultSizeView;

  private View aaMinorView;

  private View aaPlusView;

  private View feedbackView;

  /**
   * The target is final so the anonymous listeners can call its handlers; they keep it reachable
   * until unbind detaches them.
   */
  public ReadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent, so a layout without ivBack fails here rather than later at a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onMenuClick'");
    // castView then checks the type of the same view; a view that is not an ImageView throws
    // IllegalStateException naming mIvBack.
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after an earlier debounced one, so a double tap on any bound reader control runs its
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onMenuClick gets the tapped view, so this one method serves six views and must tell them
        // apart by the view it receives.
        target.onMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadToc, "field 'mTvBookReadToc' and method 'onMenuClick'");
    target.mTvBookReadToc = Utils.castView(view, R.id.tvBookReadToc, "field 'mTvBookReadToc'", TextView.class);
    tvBookReadTocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    // tvBookSource, tvBookReadError and mTvBookReadSettings follow the same find, cast, keep and
    // listen steps as ivBack, each ending in onMenuClick.
    view = Utils.findRequiredView(source, R.id.tvBookSource, "field 'tvBookSource' and method 'onMenuClick'");
    target.tvBookSource = Utils.castView(view, R.id.tvBookSource, "field 'tvBookSource'", TextView.class);
    tvBookSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    // The download progress text is bound without a listener, so it has no entry among the views
    // kept for unbind.
    target.mTvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tvDownloadProgress, "field 'mTvDownloadProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBookReadError, "field 'tvBookReadError' and method 'onMenuClick'");
    target.tvBookReadError = Utils.castView(view, R.id.tvBookReadError, "field 'tvBookReadError'", TextView.class);
    tvBookReadErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadSettings, "field 'mTvBookReadSettings' and method 'onMenuClick'");
    target.mTvBookReadSettings = Utils.castView(view, R.id.tvBookReadSettings, "field 'mTvBookReadSettings'", TextView.class);
    tvBookReadSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    // Unlike the menu entries, the download entry calls downloadBook without passing the view.
    view = Utils.findRequiredView(source, R.id.tvBookReadDownload, "field 'mTvBookReadDownload' and method 'downloadBook'");
    target.mTvBookReadDownload = Utils.castView(view, R.id.tvBookReadDownload, "field 'mTvBookReadDownload'", TextView.class);
    tvBookReadDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadBook();
      }
    });
    // auto_read also goes to a no-argument handler, autoRead.
    view = Utils.findRequiredView(source, R.id.auto_read, "field 'autoRead' and method 'autoRead'");
    target.autoRead = Utils.castView(view, R.id.auto_read, "field 'autoRead'", TextView.class);
    autoReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoRead();
      }
    });
    // Field names and ids differ here: mLlBookReadBottom comes from rlReadBookControl and
    // mLlBookReadTop from rl_read_top_menu, and each is checked to be a LinearLayout.
    target.mLlBookReadBottom = Utils.findRequiredViewAsType(source, R.id.rlReadBookControl, "field 'mLlBookReadBottom'", LinearLayout.class);
    target.mLlBookReadTop = Utils.findRequiredViewAsType(source, R.id.rl_read_top_menu, "field 'mLlBookReadTop'", LinearLayout.class);
    target.rlReadAaSet = Utils.findRequiredViewAsType(source, R.id.rl_read_aa_set, "field 'rlReadAaSet'", LinearLayout.class);
    target.rlReadBrightness = Utils.findRequiredViewAsType(source, R.id.rl_read_brightness, "field 'rlReadBrightness'", LinearLayout.class);
    // The drawer_layout root must be a DrawerLayout, or binding fails with IllegalStateException.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mainLayout'", DrawerLayout.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menu_container, "field 'menuContainer'", LinearLayout.class);
    // flReadWidget is bound from fl_read_widget, a different id from flReadWidget, which
    // readFrameLayout uses at the end of the constructor; both ids must exist in the layout.
    target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.fl_read_widget, "field 'flReadWidget'", FrameLayout.class);
    target.bgContainter = Utils.findRequiredViewAsType(source, R.id.m_bg_container, "field 'bgContainter'", LinearLayout.class);
    // The brightness SeekBar is only looked up; no listener is set on it here.
    target.brightnessBar = Utils.findRequiredViewAsType(source, R.id.bk_brightness_seekBar, "field 'brightnessBar'", SeekBar.class);
    // animPYCb and animFZCb both call changeFlip with the tapped check box, so the handler tells
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.animPYCb, "field 'animPYCb' and method 'changeFlip'");
    target.animPYCb = Utils.castView(view, R.id.animPYCb, "field 'animPYCb'", CheckBox.class);
    animPYCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFlip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.animFZCb, "field 'animFZCb' and method 'changeFlip'");
    target.animFZCb = Utils.castView(view, R.id.animFZCb, "field 'animFZCb'", CheckBox.class);
    animFZCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFlip(p0);
      }
    });
    // h1 through h4 share configH in the same way, each passing itself.
    view = Utils.findRequiredView(source, R.id.h1, "field 'h1' and method 'configH'");
    target.h1 = Utils.castView(view, R.id.h1, "field 'h1'", CheckBox.class);
    h1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configH(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h2, "field 'h2' and method 'configH'");
    target.h2 = Utils.castView(view, R.id.h2, "field 'h2'", CheckBox.class);
    h2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configH(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h3, "field 'h3' and method 'configH'");
    target.h3 = Utils.castView(view, R.id.h3, "field 'h3'", CheckBox.class);
    h3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configH(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h4, "field 'h4' and method 'configH'");
    target.h4 = Utils.castView(view, R.id.h4, "field 'h4'", CheckBox.class);
    h4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configH(p0);
      }
    });
    // settingNight is bound from bk_tv_brightness_auto as a CheckBox and gets no click binding
    // here.
    target.settingNight = Utils.findRequiredViewAsType(source, R.id.bk_tv_brightness_auto, "field 'settingNight'", CheckBox.class);
    // defaultSize, aaMinor and aaPlus all call changeFontSize with the tapped view.
    view = Utils.findRequiredView(source, R.id.defaultSize, "field 'defaultSize' and method 'changeFontSize'");
    target.defaultSize = Utils.castView(view, R.id.defaultSize, "field 'defaultSize'", TextView.class);
    defaultSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFontSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aaMinor, "field 'aaMinor' and method 'changeFontSize'");
    target.aaMinor = Utils.castView(view, R.id.aaMinor, "field 'aaMinor'", TextView.class);
    aaMinorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFontSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aaPlus, "field 'aaPlus' and method 'changeFontSize'");
    target.aaPlus = Utils.castView(view, R.id.aaPlus, "field 'aaPlus'", TextView.class);
    aaPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFontSize(p0);
      }
    });
    // textSize and the three express ad containers are only looked up; the containers must be
    // FrameLayouts.
    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
    target.expressAdContainerStart = Utils.findRequiredViewAsType(source, R.id.express_ad_container_start, "field 'expressAdContainerStart'", FrameLayout.class);
    target.expressAdContainerEndS = Utils.findRequiredViewAsType(source, R.id.express_ad_container_end_s, "field 'expressAdContainerEndS'", FrameLayout.class);
    target.expressAdContainerEnd = Utils.findRequiredViewAsType(source, R.id.express_ad_container_end, "field 'expressAdContainerEnd'", FrameLayout.class);
    // feedback is the sixth view routed to onMenuClick.
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onMenuClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.mRlBookReadRoot = Utils.findRequiredViewAsType(source, R.id.rlReadBook, "field 'mRlBookReadRoot'", RelativeLayout.class);
    // readFrameLayout is cast to ReadFrameLayout, so the flReadWidget id must name that view type.
    target.readFrameLayout = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'readFrameLayout'", ReadFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All thirty-four bound fields of the activity are nulled, so it no longer refers to the
    // layout's views after unbind.
    target.mIvBack = null;
    target.mTvBookReadToc = null;
    target.tvBookSource = null;
    target.mTvDownloadProgress = null;
    target.tvBookReadError = null;
    target.mTvBookReadSettings = null;
    target.mTvBookReadDownload = null;
    target.autoRead = null;
    target.mLlBookReadBottom = null;
    target.mLlBookReadTop = null;
    target.rlReadAaSet = null;
    target.rlReadBrightness = null;
    target.mainLayout = null;
    target.menuContainer = null;
    target.flReadWidget = null;
    target.bgContainter = null;
    target.brightnessBar = null;
    target.animPYCb = null;
    target.animFZCb = null;
    target.h1 = null;
    target.h2 = null;
    target.h3 = null;
    target.h4 = null;
    target.settingNight = null;
    target.defaultSize = null;
    target.aaMinor = null;
    target.aaPlus = null;
    target.textSize = null;
    target.expressAdContainerStart = null;
    target.expressAdContainerEndS = null;
    target.expressAdContainerEnd = null;
    target.feedback = null;
    target.mRlBookReadRoot = null;
    target.readFrameLayout = null;

    // Listeners are cleared from the kept views before those references are dropped, so the views
    // stop holding the activity through the anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBookReadTocView.setOnClickListener(null);
    tvBookReadTocView = null;
    tvBookSourceView.setOnClickListener(null);
    tvBookSourceView = null;
    tvBookReadErrorView.setOnClickListener(null);
    tvBookReadErrorView = null;
    tvBookReadSettingsView.setOnClickListener(null);
    tvBookReadSettingsView = null;
    tvBookReadDownloadView.setOnClickListener(null);
    tvBookReadDownloadView = null;
    autoReadView.setOnClickListener(null);
    autoReadView = null;
    animPYCbView.setOnClickListener(null);
    animPYCbView = null;
    animFZCbView.setOnClickListener(null);
    animFZCbView = null;
    h1View.setOnClickListener(null);
    h1View = null;
    h2View.setOnClickListener(null);
    h2View = null;
    h3View.setOnClickListener(null);
    h3View = null;
    h4View.setOnClickListener(null);
    h4View = null;
    defaultSizeView.setOnClickListener(null);
    defaultSizeView = null;
    aaMinorView.setOnClickListener(null);
    aaMinorView = null;
    aaPlusView.setOnClickListener(null);
    aaPlusView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
