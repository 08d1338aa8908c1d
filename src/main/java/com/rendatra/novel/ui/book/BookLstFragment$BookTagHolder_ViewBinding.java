/*
 * Binds the six row views of a tag list item, including the word-count label, into a
 * BookLstFragment.BookTagHolder and releases them on unbind. The constructor resolves each view by
 * id from the row; unbind nulls every field, then the target, so only the first call succeeds.
 */
package com.rendatra.novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class BookLstFragment$BookTagHolder_ViewBinding<T extends BookLstFragment.BookTagHolder> implements Unbinder {

    protected T target;

    public BookLstFragment$BookTagHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        // Unlike the category row there is no minor view here; wordCount takes its place and must
        // be present in the tag row layout.
        target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
        target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.author = null;
        target.intro = null;
        target.wordCount = null;
        target.major = null;
        target.icon = null;

        this.target = null;
    }
}
