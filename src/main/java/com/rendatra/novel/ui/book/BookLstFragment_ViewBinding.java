/*
 * Binds the fragment's empty_view, which may still be a ViewStub at this point, to
 * BookLstFragment.emptyView and clears it on unbind; a second unbind throws because the target is
 * already null.
 */
package com.rendatra.novel.ui.book;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class BookLstFragment_ViewBinding<T extends BookLstFragment> implements Unbinder {

    protected T target;

    public BookLstFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.emptyView = null;
        this.target = null;
    }
}
