/*
 * Binding page: the user enters a phone number and an SMS code, asks LoginBindPhonePresenter for
 * the code, then submits both with values taken from bindArgs. Text watchers keep the fetch and
 * bind buttons enabled only for acceptable input and cap the phone at 11 characters. The
 * presenter's countdown calls back into showSmsCountdown and resetSmsButton, and onResume asks it
 * to resume.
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
import com.rendatra.novel.core.EventPoster;
import com.latiaodushu.R;
import com.x.mvp.base.view.fragment.FragmentView;

public class LoginBindPhoneFragment extends FragmentView<LoginBindPhonePresenter> {

    @BindView(R.id.getSms)
    TextView getSms;

    @BindView(R.id.sms)
    EditText sms;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.bind)
    TextView bind;

    @OnClick({R.id.getSms, R.id.bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getSms:
                // Invalid numbers never reach the presenter; the user gets a toast instead.
                if (LoginActivityPresenter.isValidPhone(phone.getText().toString())) {
                    presenter.requestSmsCode(phone.getText().toString());
                } else {
                    showToast("请输入手机号码");
                }
                break;
            case R.id.bind:
                // bindArgs must have been set by setBindArgs first; LoginActivity does so when it
                // switches to this page.
                if (LoginActivityPresenter.isValidPhone(phone.getText().toString()) && !TextUtils.isEmpty(sms.getText().toString())) {
                    // bindArgs.percent and bindArgs.message are passed on as the second and fourth
                    // arguments of bindPhone.
                    presenter.bindPhone(phone.getText().toString(), bindArgs.percent, sms.getText().toString(), bindArgs.message);
                } else {
                    // Only one toast is shown: the phone check wins over the empty-code check.
                    if (!LoginActivityPresenter.isValidPhone(phone.getText().toString())) {
                        showToast("请输入手机号码");
                    } else if (TextUtils.isEmpty(sms.getText().toString())) {
                        showToast("请输入验证码");
                    }
                }
                break;
        }
    }


    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_bind_phone;
    }

    @Override
    protected void initViews() {
        phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // getSms follows the phone's validity; bind is enabled here only once the code box
                // is also filled.
                if (!TextUtils.isEmpty(phone.getText())) {
                    if (LoginActivityPresenter.isValidPhone(phone.getText().toString())) {
                        getSms.setEnabled(true);
                        if (!TextUtils.isEmpty(sms.getText().toString())) {
                            bind.setEnabled(true);
                        }
                    } else {
                        getSms.setEnabled(false);
                    }
                } else {
                    getSms.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text past 11 characters is cut back and the cursor moved to the end. Example:
                // pasting 13 digits keeps the first 11; the setText call re-enters this watcher,
                // which then sees length 11 and stops.
                if (!TextUtils.isEmpty(phone.getText())) {
                    String str = phone.getText().toString();
                    if (str.length() > 11) {
                        phone.setText(str.substring(0, 11));
                        phone.setSelection(11);
                    }
                }

            }
        });
        sms.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // bind is enabled only when a code is present and the phone is valid.
                if (!TextUtils.isEmpty(sms.getText())) {
                    if (LoginActivityPresenter.isValidPhone(phone.getText().toString())) {
                        bind.setEnabled(true);
                    } else {
                        bind.setEnabled(false);
                    }
                } else {
                    bind.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    public void showSmsCountdown(int seconds) {
        // Ticks are ignored once the user has typed a code, so the button keeps whatever state it
        // had.
        if (TextUtils.isEmpty(sms.getText().toString())) {
            getSms.setEnabled(false);
            getSms.setText(String.format(getString(R.string.wait_time_format), seconds));
        }
    }

    public void resetSmsButton() {
        // Only with an empty code box is the fetch button restored and the presenter's countdown
        // stopped.
        if (TextUtils.isEmpty(sms.getText().toString())) {
            getSms.setEnabled(true);
            getSms.setText(R.string.fetch_sms);
            presenter.stopCountdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter's timer to resume each time the page becomes visible.
        presenter.startCountdown();
    }

    EventPoster.ProgressEvent.ProgressDetail bindArgs;

    public void setBindArgs(EventPoster.ProgressEvent.ProgressDetail bindArgs) {
        this.bindArgs = bindArgs;
    }
}
