/*
 * Fills the mark, title, status and driveLine fields of a chapter row holder from its item view,
 * and throws at once if a view is missing or has the wrong type. unbind clears those fields and
 * the target, and a second call throws IllegalStateException because target is already null.
 */
package com.rendatra.novel.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class ChapterFragment$ChapterHolder_ViewBinding<T extends ChapterFragment.ChapterHolder> implements Unbinder {
    protected T target;

    public ChapterFragment$ChapterHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.mark = Utils.findRequiredViewAsType(view, R.id.mark, "field 'mark'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(view, R.id.status, "field 'status'", TextView.class);
        target.driveLine = Utils.findRequiredView(view, R.id.driveLine, "field 'driveLine'");
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mark = null;
        t.title = null;
        t.status = null;
        t.driveLine = null;
        this.target = null;
    }
}
