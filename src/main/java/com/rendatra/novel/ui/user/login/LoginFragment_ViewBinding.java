/*
 * ButterKnife binding for LoginFragment: it fills the phone, clear and next fields from source and
 * routes clicks on clear, next, wxLogin and qqLogin to onClick and on gotoAgree to gotoAgree.
 * Every view that gets a listener is also kept in a private field so unbind can remove it; unbind
 * clears the fragment's fields, detaches all five listeners and then forgets the target.
 */
package com.rendatra.novel.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    protected T target;
    private View clearView;
    private View nextView;
    private View wxLoginView;
    private View qqLoginView;
    private View agreeView;

    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field, if the layout lacks the id or the view
        // has another type.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
        // clear is stored as a plain View, so no cast is needed.
        target.clear = view;
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // wxLogin, qqLogin and gotoAgree have no field in the fragment; only their listeners are
        // bound.
        wxLoginView = Utils.findRequiredView(source, R.id.wxLogin, "method 'onClick'");
        wxLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        qqLoginView = Utils.findRequiredView(source, R.id.qqLogin, "method 'onClick'");
        qqLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        agreeView = Utils.findRequiredView(source, R.id.gotoAgree, "method 'gotoAgree'");
        agreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoAgree();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phone = null;
        target.clear = null;
        target.next = null;

        // Removing each listener stops the views from holding the fragment through the anonymous
        // listeners.
        clearView.setOnClickListener(null);
        clearView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        this.target = null;
    }

}
