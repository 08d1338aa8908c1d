/*
 * Looks up the book holder's title, cover and add views by id and assigns them to its fields;
 * unbind nulls them and the target reference. Each lookup throws if the view is absent or of
 * another type, and unbinding twice throws IllegalStateException.
 */
package com.rendatra.novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.latiaodushu.R;

import butterknife.internal.Utils;

public class BookHolder_ViewBinding<T extends BookHolder> implements Unbinder {
    protected T target;

    public BookHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        target.add = Utils.findRequiredViewAsType(view, R.id.add, "field 'add'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.icon = null;
        target.add = null;

        this.target = null;
    }
}
