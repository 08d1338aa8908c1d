/*
 * ButterKnife binding for BookshelfFragment.BookHolder. The constructor looks up the title, icon,
 * add and item views in the row's view and stores them on the holder. unbind nulls those fields
 * and the target. The findRequired lookups fail if an id is missing from the layout.
 */
package com.rendatra.novel.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class BookshelfFragment$BookHolder_ViewBinding<T extends BookshelfFragment.BookHolder> implements Unbinder {
  protected T target;

  public BookshelfFragment$BookHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is already null after the first unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.icon = null;
    target.add = null;
    target.item = null;

    this.target = null;
  }
}
