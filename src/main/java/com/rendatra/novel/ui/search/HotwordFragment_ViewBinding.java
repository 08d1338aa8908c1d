/*
 * Butter Knife binding for the hot-word fragment. It finds the required hotList RecyclerView and
 * hotHeader view, and wires the clear view so a click calls the fragment's hot method. unbind
 * reverses all of this, nulls the target, and throws if it has already run.
 */
package com.rendatra.novel.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class HotwordFragment_ViewBinding<T extends HotwordFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View clearButton;

    public HotwordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.hotList = Utils.findRequiredViewAsType(source, R.id.hotList, "field 'hotList'", RecyclerView.class);
        target.hotHeader = Utils.findRequiredView(source, R.id.hotHeader, "field 'hotHeader'");
        View view = Utils.findRequiredView(source, R.id.clear, "method 'hot'");
        clearButton = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap clears the history
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hot();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hotList = null;
        target.hotHeader = null;

        clearButton.setOnClickListener(null);
        clearButton = null;

        this.target = null;
    }
}
