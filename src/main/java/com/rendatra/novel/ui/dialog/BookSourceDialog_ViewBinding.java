/*
 * Connects BookSourceDialog to its layout: the constructor binds listView and sends taps on
 * left_space to closeDialog through ButterKnife's DebouncingOnClickListener. unbind clears
 * listView and removes the click listener, and a second unbind throws IllegalStateException.
 */
package com.rendatra.novel.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class BookSourceDialog_ViewBinding<T extends BookSourceDialog> implements Unbinder {
  protected T target;

  private View leftSpaceView;

  /**
   * target is final because the anonymous listener reads it.
   */
  public BookSourceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_space, "method 'closeDialog'");
    leftSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    // Removing the listener stops later taps from calling closeDialog after the bindings are
    // cleared.
    leftSpaceView.setOnClickListener(null);
    leftSpaceView = null;

    this.target = null;
  }
}
