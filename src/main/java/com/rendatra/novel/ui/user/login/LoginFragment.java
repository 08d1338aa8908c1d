/*
 * First login page: the user types a phone number and either continues to SMS login through
 * LoginPresenter.smsLogin or starts a WeChat or QQ login through thirdPartyLogin. A text watcher
 * shows the clear button while the box has text, enables next only for a valid number and caps
 * input at 11 characters. gotoAgree opens a fixed web page in AppBrowserActivity.
 */
package com.rendatra.novel.ui.user.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.component.FragmentComponent;
import com.latiaodushu.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.base.view.fragment.FragmentView;

public class LoginFragment extends FragmentView<LoginPresenter> {
    //输入手机号码
    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.clear)
    View clear;

    @BindView(R.id.next)
    TextView next;

    @OnClick({R.id.clear, R.id.next, R.id.wxLogin, R.id.qqLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                phone.setText("");
                break;
            case R.id.next:
                // Checked again on click; an invalid number only produces a toast and no request.
                if (LoginActivityPresenter.isValidPhone(phone.getText().toString())) {
                    presenter.smsLogin(phone.getText().toString());
                } else {
                    showToast("请输入正确号码");
                }
                break;
            case R.id.wxLogin:
                // Both third-party buttons go through the same presenter method, told apart by the
                // SHARE_MEDIA value.
                presenter.thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qqLogin:
                presenter.thirdPartyLogin(SHARE_MEDIA.QQ);
                break;
        }
    }

    @OnClick(R.id.gotoAgree)
    public void gotoAgree() {
        AppBrowserActivity.start(getContext(), "http://app.example/Reg/service.html");
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews() {
        phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the clear button and disables next; non-empty text shows clear
                // and lets next follow isValidPhone.
                if (!TextUtils.isEmpty(phone.getText())) {
                    clear.setVisibility(View.VISIBLE);
                    if (LoginActivityPresenter.isValidPhone(phone.getText().toString())) {
                        next.setEnabled(true);
                    } else {
                        next.setEnabled(false);
                    }
                } else {
                    clear.setVisibility(View.GONE);
                    next.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 12 digits keeps the first 11 and puts the cursor at the end;
                // the setText call re-runs both watcher methods, which then see 11 characters.
                if (!TextUtils.isEmpty(phone.getText())) {
                    String str = phone.getText().toString();
                    if (str.length() > 11) {
                        phone.setText(str.substring(0, 11));
                        phone.setSelection(11);
                    }
                }

            }
        });
    }
}
