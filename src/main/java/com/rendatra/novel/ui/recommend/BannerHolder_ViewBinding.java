/*
 * Binds the banner holder's carousel view by id and clears it on unbind; a missing or wrongly
 * typed view fails at construction, and a second unbind throws IllegalStateException.
 */
package com.rendatra.novel.ui.recommend;

import android.view.View;

import butterknife.Unbinder;

import com.example.library.banner.BannerLayout;
import com.latiaodushu.R;

import butterknife.internal.Utils;

public class BannerHolder_ViewBinding<T extends BannerHolder> implements Unbinder {
    protected T target;

    public BannerHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", BannerLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;

        this.target = null;
    }
}
