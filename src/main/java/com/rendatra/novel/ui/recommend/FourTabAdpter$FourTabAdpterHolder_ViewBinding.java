/*
 * Binds the four-tab item holder's icon and label views by id; a missing or wrongly typed view
 * throws at construction. unbind nulls both fields and the target, so calling it a second time
 * throws IllegalStateException.
 */
package com.rendatra.novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.latiaodushu.R;

import butterknife.internal.Utils;

public class FourTabAdpter$FourTabAdpterHolder_ViewBinding<T extends FourTabAdpter.FourTabAdpterHolder> implements Unbinder {
    protected T target;

    public FourTabAdpter$FourTabAdpterHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.iv_recommend_tab = Utils.findRequiredViewAsType(view, R.id.iv_recommend_tab, "field 'iv_recommend_tab'", ImageView.class);
        target.tv_recommend_tab = Utils.findRequiredViewAsType(view, R.id.tv_recommend_tab, "field 'tv_recommend_tab'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target is the marker that the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_recommend_tab = null;
        target.tv_recommend_tab = null;

        this.target = null;
    }
}
