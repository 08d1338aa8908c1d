/*
 * ButterKnife binding for LoginBindPhoneFragment: the constructor looks up its four views in
 * source, stores them in the fragment's fields and routes clicks on getSms and bind to onClick;
 * unbind reverses all of it.
 */
package com.rendatra.novel.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.latiaodushu.R;

public class LoginBindPhoneFragment_ViewBinding<T extends LoginBindPhoneFragment> implements Unbinder {
    protected T target;

    private View getSmsView;
    private View bindView;
    public LoginBindPhoneFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description text when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.getSms, "field 'getSms' and method 'onClick'");
        target.getSms = Utils.castView(view, R.id.getSms, "field 'getSms'", TextView.class);
        // Kept so unbind can detach the listener after the fragment's field is cleared.
        getSmsView = view;
        // Rapid repeat clicks are collapsed by DebouncingOnClickListener before onClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onClick'");
        target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
        bindView = view;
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
        // A second unbind call throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.getSms = null;
        target.sms = null;
        target.phone = null;
        target.bind = null;

        // Listeners are removed so the views no longer reference the fragment.
        getSmsView.setOnClickListener(null);
        getSmsView = null;
        bindView.setOnClickListener(null);
        bindView = null;

        this.target = null;
    }

}
