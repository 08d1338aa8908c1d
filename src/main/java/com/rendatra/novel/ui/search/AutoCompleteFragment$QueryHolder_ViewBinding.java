/*
 * Butter Knife view binding for the autocomplete row holder. The constructor finds the required
 * query TextView in the row view and stores it on the holder. unbind nulls that field and the
 * target, so a second unbind throws.
 */
package com.rendatra.novel.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class AutoCompleteFragment$QueryHolder_ViewBinding<T extends AutoCompleteFragment.QueryHolder>
        implements Unbinder {
    protected T target;

    public AutoCompleteFragment$QueryHolder_ViewBinding(final T target, View source) {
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
