/*
 * SMS-code page: it shows a phone number and lets the user type the code and submit it through
 * LoginSmsPresenter.login. The commit button doubles as a countdown display: the presenter's ticks
 * call showSmsCountdown and its end calls resetSmsButton, and both leave the button alone once a
 * code has been typed.
 */
package com.rendatra.novel.ui.user.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.core.ReaderSettings;
import com.latiaodushu.R;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.mvp.util.ColorTextBuilder;

public class LoginSmsFragment extends FragmentView<LoginSmsPresenter> {

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.phoneEdit)
    ImageView phoneEdit;

    @BindView(R.id.sms)
    EditText sms;

    @BindView(R.id.commit)
    TextView commit;

    ColorTextBuilder textStyle = new ColorTextBuilder("#D2D2D2", "#8B8B8B", "#D2D2D2");

    String phoneNumber;


    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms;
    }

    @Override
    protected void initViews() {
        // The number comes from the last stored phone, not from the page before. It is read each
        // time initViews runs.
        phoneNumber = ReaderSettings.getInstance().getLastPhone();

        // textStyle is given three pieces with the phone number in the middle.
        phone.setText(textStyle.build("向 ", phoneNumber, " 发送验证码"));

        sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a code turns commit into the login button; clearing the box asks the
                // presenter to resume its countdown.
                if (!TextUtils.isEmpty(sms.getText().toString())) {
                    commit.setText("登录");
                    commit.setEnabled(true);
                } else {
                    presenter.resumeCountdown();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void showSmsCountdown(int seconds) {
        if (TextUtils.isEmpty(sms.getText().toString())) {
            // Disabled during the countdown, with the remaining seconds formatted into
            // wait_time_format.
            commit.setEnabled(false);
            commit.setText(String.format(getString(R.string.wait_time_format), seconds));
        }
    }

    public void resetSmsButton() {
        if (TextUtils.isEmpty(sms.getText().toString())) {
            // The presenter's countdown is cancelled here, after the button is restored.
            commit.setEnabled(true);
            commit.setText(R.string.fetch_sms);
            presenter.cancelCountdown();
        }
    }

    @OnClick({R.id.phoneEdit, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // phoneNumber is the value read in initViews, not the text of the phone view.
                presenter.cancelCountdown();
                presenter.login(phoneNumber, sms.getText().toString());
                break;
        }
    }
}
