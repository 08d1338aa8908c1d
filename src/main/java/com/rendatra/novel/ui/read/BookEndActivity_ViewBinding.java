/*
 * Connects BookEndActivity's fields to the views in its layout and routes clicks on add and
 * same_tag_more to charpterInfo. The constructor looks up every view and fails at once if an id is
 * missing or has the wrong type. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind nulls every field and may run only once.
 */
package com.rendatra.novel.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class BookEndActivity_ViewBinding<T extends BookEndActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so that unbind can remove the click listener installed on these views.
     */
    private View addView;
    private View sameTagMoreView;

    public BookEndActivity_ViewBinding(final T target, View view) {
        this.target = target;
        // The description string names both the field and the method, so a missing view produces a
        // readable error.
        View findRequiredView = Utils.findRequiredView(view, R.id.add, "field 'add' and method 'charpterInfo'");
        target.add = Utils.castView(findRequiredView, R.id.add, "field 'add'", TextView.class);

        addView = findRequiredView;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap reaches charpterInfo once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.charpterInfo(view);
            }
        });
        target.icon1 = Utils.findRequiredViewAsType(view, R.id.icon_1, "field 'icon1'", ImageView.class);
        target.icon2 = Utils.findRequiredViewAsType(view, R.id.icon_2, "field 'icon2'", ImageView.class);
        target.icon3 = Utils.findRequiredViewAsType(view, R.id.icon_3, "field 'icon3'", ImageView.class);
        target.author1 = Utils.findRequiredViewAsType(view, R.id.author_1, "field 'author1'", TextView.class);
        target.author2 = Utils.findRequiredViewAsType(view, R.id.author_2, "field 'author2'", TextView.class);
        target.author3 = Utils.findRequiredViewAsType(view, R.id.author_3, "field 'author3'", TextView.class);
        target.title1 = Utils.findRequiredViewAsType(view, R.id.title_1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(view, R.id.title_2, "field 'title2'", TextView.class);
        target.title3 = Utils.findRequiredViewAsType(view, R.id.title_3, "field 'title3'", TextView.class);
        // same_tag and t1 to t3 are bound as plain View, because the activity only changes their
        // visibility and click listeners.
        target.sameTag = Utils.findRequiredView(view, R.id.same_tag, "field 'sameTag'");
        target.t1 = Utils.findRequiredView(view, R.id.t1, "field 't1'");
        target.t2 = Utils.findRequiredView(view, R.id.t2, "field 't2'");
        target.t3 = Utils.findRequiredView(view, R.id.t3, "field 't3'");
        View findRequiredView2 = Utils.findRequiredView(view, R.id.same_tag_more, "field 'sameTagMore' and method 'charpterInfo'");
        target.sameTagMore = Utils.castView(findRequiredView2, R.id.same_tag_more, "field 'sameTagMore'", TextView.class);

        sameTagMoreView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.charpterInfo(view);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A second unbind finds target already null and throws, so each binding is released only
        // once.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.add = null;
        t.icon1 = null;
        t.icon2 = null;
        t.icon3 = null;
        t.author1 = null;
        t.author2 = null;
        t.author3 = null;
        t.title1 = null;
        t.title2 = null;
        t.title3 = null;
        t.sameTag = null;
        t.t1 = null;
        t.t2 = null;
        t.t3 = null;
        t.sameTagMore = null;
        // The listeners capture target, so removing them stops the views from calling into a
        // released activity.
        this.addView.setOnClickListener(null);
        this.addView = null;
        this.sameTagMoreView.setOnClickListener(null);
        this.sameTagMoreView = null;
        this.target = null;
    }
}
