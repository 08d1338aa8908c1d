/*
 * Binds ChapterFragment's fast scroller, overlay text, scroll area and main layout from the
 * fragment's root view, and each lookup fails immediately if a required id is absent or has the
 * wrong class. unbind clears the four fields and the target, and a second call throws because
 * target is already null.
 */
package com.rendatra.novel.ui.read;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.latiaodushu.R;

public class ChapterFragment_ViewBinding<T extends ChapterFragment> implements Unbinder {
    protected T target;

    public ChapterFragment_ViewBinding(T target, View view) {
        this.target = target;
        target.fastScroller = Utils.findRequiredViewAsType(view, R.id.fastscroll, "field 'fastScroller'", FastScroller.class);
        target.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
        target.fastscrollView = Utils.findRequiredView(view, R.id.fastscrollView, "field 'fastscrollView'");
        target.mainLayout = Utils.findRequiredView(view, R.id.mainLayout, "field 'mainLayout'");
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.fastScroller = null;
        t.text = null;
        t.fastscrollView = null;
        t.mainLayout = null;
        this.target = null;
    }
}
