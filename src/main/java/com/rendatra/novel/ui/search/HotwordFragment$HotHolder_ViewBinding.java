/*
 * Butter Knife view binding for the hot-word row holder. The constructor finds the required rank
 * (no) and title TextViews in the row and stores them on the holder. unbind nulls both fields and
 * the target, so calling unbind twice throws.
 */
package com.rendatra.novel.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class HotwordFragment$HotHolder_ViewBinding<T extends HotwordFragment.HotHolder> implements Unbinder {
    protected T target;

    public HotwordFragment$HotHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.no = null;
        target.title = null;

        this.target = null;
    }
}
