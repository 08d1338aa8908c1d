/*
 * Assigns the featured-book holder's six views by id: the title, author and intro texts, the cover
 * image, the clickable top area and the inner grid. unbind nulls each of them and the target, and
 * a second unbind throws IllegalStateException.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.latiaodushu.R;

import butterknife.internal.Utils;

public class ChiefHolder_ViewBinding<T extends ChiefHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the view id is missing or the view is not of the requested type,
     * naming the field in its message.
     */
    public ChiefHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.actor = Utils.findRequiredViewAsType(view, R.id.actor, "field 'actor'", TextView.class);
        target.info = Utils.findRequiredViewAsType(view, R.id.info, "field 'info'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        target.topView = Utils.findRequiredView(view, R.id.top, "field 'topView'");
        target.booklst = Utils.findRequiredViewAsType(view, R.id.booklst, "field 'booklst'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.actor = null;
        target.info = null;
        target.icon = null;
        target.topView = null;
        target.booklst = null;

        this.target = null;
    }
}
