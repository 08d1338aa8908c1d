/*
 * Binds the seven row views of a ranking list item, including the rank badge image, into a
 * BookLstFragment.BookRangeHolder and later releases them. The constructor resolves each view by
 * id from the row and assigns it to the holder; unbind nulls every field and then the target.
 */
package com.rendatra.novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class BookLstFragment$BookRangeHolder_ViewBinding<T extends BookLstFragment.BookRangeHolder> implements Unbinder {

    protected T target;

    public BookLstFragment$BookRangeHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.updated = Utils.findRequiredViewAsType(source, R.id.updated, "field 'updated'", TextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
        target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        // rangeIcon is a required lookup, so the ranking row layout must declare it even though
        // rows below third place hide it.
        target.rangeIcon = Utils.findRequiredViewAsType(source, R.id.rangeIcon, "field 'rangeIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws, so each binding instance can
        // be unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.author = null;
        target.updated = null;
        target.follow = null;
        target.major = null;
        target.icon = null;
        target.rangeIcon = null;

        this.target = null;
    }
}
