/*
 * Wires the recommendation fragment's views: it assigns the refresh frame, scroll view and empty
 * view fields by id and routes clicks on the search view to onclick. unbind clears the fields,
 * detaches the click listener and drops the target; a second unbind throws IllegalStateException.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;

import com.latiaodushu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookRecommendFragment_ViewBinding<T extends BookRecommendFragment> implements Unbinder {
    protected T target;

    private View searchView;

    public BookRecommendFragment_ViewBinding(final T target, View view) {
        this.target = target;

        target.ptrFrame = Utils.findRequiredViewAsType(view, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        target.emptyView = Utils.findRequiredView(view, R.id.empty_view, "field 'emptyView'");
        // The search view is kept in a field so unbind can remove its listener;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
        searchView = Utils.findRequiredView(view, R.id.search, "method 'onclick'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptrFrame = null;
        target.scrollView = null;
        target.emptyView = null;

        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
