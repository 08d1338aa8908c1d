/*
 * Built with the fragment and its root view, it looks up each annotated view by id, stores it in
 * the matching fragment field, and attaches a listener that forwards clicks to
 * UserFragment.onClick. Private view fields keep each clickable view so unbind can detach its
 * listener later, and target serves as the bound/unbound flag. Construction must come after the
 * layout is inflated, because a missing id or a view of the wrong type throws during lookup.
 * unbind must run at most once per instance.
 */
package com.rendatra.novel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.latiaodushu.R;

/**
 * Binds the fragment's fields and routes clicks on twelve views to onClick; unbind() undoes all of it.
 */
public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  protected T target;

  /**
   * Clickable views kept here so unbind can remove their listeners. point has no entry because it
   * takes no clicks.
   */
  private View avaterView;

  private View gotoLoginView;

  private View gotoSignView;

  private View qqView;

  private View gameCenterView;

  private View adVideoView;

  private View userPointView;

  private View todayTaskView;

  private View inviteView;

  private View settingView;

  private View llChannelView;

  private View followMeView;

  /**
   * target is final, so the anonymous listeners capture the fragment passed in, not the field that
   * unbind later nulls.
   */
  public UserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // point is bound only as a field and never gets a click listener.
    target.point = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    // The description string is used in the exception that findRequiredView throws when the id is
    // absent from source.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.avater, "field 'avater' and method 'onClick'");
    // castView throws if the view found is not an ImageView.
    target.avater = butterknife.internal.Utils.castView(view, R.id.avater, "field 'avater'", ImageView.class);
    avaterView = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes the rest to
    // onClick, which branches on the view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.gotoLogin, "field 'gotoLogin' and method 'onClick'");
    target.gotoLogin = butterknife.internal.Utils.castView(view, R.id.gotoLogin, "field 'gotoLogin'", TextView.class);
    gotoLoginView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.gotoSign, "field 'gotoSign' and method 'onClick'");
    target.gotoSign = butterknife.internal.Utils.castView(view, R.id.gotoSign, "field 'gotoSign'", TextView.class);
    gotoSignView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = butterknife.internal.Utils.castView(view, R.id.qq, "field 'qq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.gameCenter, "field 'gameCenter' and method 'onClick'");
    target.gameCenter = butterknife.internal.Utils.castView(view, R.id.gameCenter, "field 'gameCenter'", LinearLayout.class);
    gameCenterView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ad_video, "field 'adVideo' and method 'onClick'");
    target.adVideo = butterknife.internal.Utils.castView(view, R.id.ad_video, "field 'adVideo'", LinearLayout.class);
    adVideoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last six views only route clicks; the fragment has no fields for them.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.userPoint, "method 'onClick'");
    userPointView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.todayTask, "method 'onClick'");
    todayTaskView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.invite, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_channel, "method 'onClick'");
    llChannelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.follow_me, "method 'onClick'");
    followMeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields drops its references to views that belong to the old layout.
    target.point = null;
    target.avater = null;
    target.gotoLogin = null;
    target.gotoSign = null;
    target.qq = null;
    target.gameCenter = null;
    target.adVideo = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    avaterView.setOnClickListener(null);
    avaterView = null;
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
    gotoSignView.setOnClickListener(null);
    gotoSignView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    gameCenterView.setOnClickListener(null);
    gameCenterView = null;
    adVideoView.setOnClickListener(null);
    adVideoView = null;
    userPointView.setOnClickListener(null);
    userPointView = null;
    todayTaskView.setOnClickListener(null);
    todayTaskView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    llChannelView.setOnClickListener(null);
    llChannelView = null;
    followMeView.setOnClickListener(null);
    followMeView = null;

    // Nulling target last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
