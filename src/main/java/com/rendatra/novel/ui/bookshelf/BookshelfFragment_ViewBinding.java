/*
 * Looks up the bookshelf views by id in the source view, stores them in the fragment's fields and
 * attaches click listeners that call the fragment's handlers. The five clickable views are also
 * kept here so unbind can detach their listeners. Binding happens once, in the constructor; unbind
 * must come after it and may run only once.
 */
package com.rendatra.novel.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

/**
 * Binds the shelf header, last-read card, shelf list and empty-view stub, and routes the header and
 * bottom-banner taps to their handlers; unbind() undoes both.
 */
public class BookshelfFragment_ViewBinding<T extends BookshelfFragment> implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees the null and throws.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; gotoSign, edit and userCenter are bound for their
   * clicks alone and are never stored in the fragment.
   */
  private View sortMenuView;

  private View bottomAdView;

  private View gotoSignView;

  private View editView;

  private View userCenterView;

  public BookshelfFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout change fails at binding time rather than
    // at first use.
    target.actor = Utils.findRequiredViewAsType(source, R.id.actor, "field 'actor'", TextView.class);
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.bookImg, "field 'bookImg'", ImageView.class);
    target.read = Utils.findRequiredViewAsType(source, R.id.read, "field 'read'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sortMenu, "field 'sortMenu' and method 'sortMenu'");
    target.sortMenu = view;
    sortMenuView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for the main thread to re-enable clicks, so a double tap calls sortMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomAd, "field 'bottomAd' and method 'onViewClicked'");
    // The view is found first and cast afterwards because the same untyped view also gets the
    // click listener.
    target.bottomAd = Utils.castView(view, R.id.bottomAd, "field 'bottomAd'", ImageView.class);
    bottomAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.shelf = Utils.findRequiredView(source, R.id.shelf, "field 'shelf'");
    target.updated = Utils.findRequiredViewAsType(source, R.id.updated, "field 'updated'", TextView.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.lastRead = Utils.findRequiredView(source, R.id.lastRead, "field 'lastRead'");
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.gameCenter = Utils.findRequiredView(source, R.id.gameCenter, "field 'gameCenter'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.gotoSign, "method 'gotoSign'");
    gotoSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSign();
      }
    });
    // The edit view's tap goes to the fragment's no-argument onClick, not to a
    // View.OnClickListener method.
    view = Utils.findRequiredView(source, R.id.edit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.userCenter, "method 'userCenter'");
    userCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCenter();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actor = null;
    target.bookImg = null;
    target.read = null;
    target.title = null;
    target.sortMenu = null;
    target.bottomAd = null;
    target.shelf = null;
    target.updated = null;
    target.bg = null;
    target.lastRead = null;
    target.header = null;
    target.gameCenter = null;
    target.emptyView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the anonymous listener classes.
    sortMenuView.setOnClickListener(null);
    sortMenuView = null;
    bottomAdView.setOnClickListener(null);
    bottomAdView = null;
    gotoSignView.setOnClickListener(null);
    gotoSignView = null;
    editView.setOnClickListener(null);
    editView = null;
    userCenterView.setOnClickListener(null);
    userCenterView = null;

    this.target = null;
  }
}
