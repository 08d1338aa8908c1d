/*
 * Binds the six views of one book row into a CatActivity.BookTagHolder and clears them on unbind.
 * The binding keeps the holder until unbind, and a second unbind throws.
 */
package com.rendatra.novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class CatActivity$BookTagHolder_ViewBinding<T extends CatActivity.BookTagHolder> implements Unbinder {
  protected T target;

  public CatActivity$BookTagHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound view so the holder no longer references them. target is cleared last, so a
    // repeated unbind hits the check above.
    target.title = null;
    target.author = null;
    target.intro = null;
    target.wordCount = null;
    target.major = null;
    target.icon = null;

    this.target = null;
  }
}
