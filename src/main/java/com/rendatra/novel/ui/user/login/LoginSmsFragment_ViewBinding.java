/*
 * ButterKnife binding for LoginSmsFragment: it fills the phone, phoneEdit, sms and commit fields
 * from source and routes clicks on phoneEdit and commit to onClick; unbind clears those fields,
 * removes both listeners and drops the target.
 */
package com.rendatra.novel.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class LoginSmsFragment_ViewBinding<T extends LoginSmsFragment> implements Unbinder {
    protected T target;

    private View phoneEditView;
    private View commitView;
    public LoginSmsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        // phoneEdit is found once and used both for the field, after a cast to ImageView, and for
        // the click listener.
        view = Utils.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit' and method 'onClick'");
        target.phoneEdit = Utils.castView(view, R.id.phoneEdit, "field 'phoneEdit'", ImageView.class);
        phoneEditView = view;
        // Clicks pass through DebouncingOnClickListener, which collapses rapid repeats before
        // onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phone = null;
        target.phoneEdit = null;
        target.sms = null;
        target.commit = null;

        // phoneEditView and commitView are kept only so these listeners can be removed.
        phoneEditView.setOnClickListener(null);
        phoneEditView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        this.target = null;
    }

}
