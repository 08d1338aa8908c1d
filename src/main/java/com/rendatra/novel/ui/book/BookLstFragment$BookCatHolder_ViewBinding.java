/*
 * Binds the six row views of a category-style list item into a BookLstFragment.BookCatHolder and
 * later releases them. The constructor looks each view up by id in the inflated row and stores it
 * on the holder; unbind nulls those fields, then drops the target, so only the first unbind
 * succeeds.
 */
package com.rendatra.novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class BookLstFragment$BookCatHolder_ViewBinding<T extends BookLstFragment.BookCatHolder> implements Unbinder {

    protected T target;

    public BookLstFragment$BookCatHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view has another type, so
        // the row layout must contain all six views.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
        target.minor = Utils.findRequiredViewAsType(source, R.id.minor, "field 'minor'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.author = null;
        target.intro = null;
        target.major = null;
        target.minor = null;
        target.icon = null;

        this.target = null;
    }
}
