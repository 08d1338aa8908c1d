/*
 * Butter Knife view binding for the hot-word fragment's query row holder. It finds the required
 * query TextView in the row view, and unbind clears it and the target, throwing if called again.
 */
package com.rendatra.novel.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class HotwordFragment$QueryHolder_ViewBinding<T extends HotwordFragment.QueryHolder> implements Unbinder {
    protected T target;

    public HotwordFragment$QueryHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.query = null;

        this.target = null;
    }
}
