/*
 * Feedback form: three check boxes pick a problem type, and two text fields hold the description
 * and an optional contact. The commit button checks the type and description before passing all
 * three to FeedbackPresenter.submitFeedback, which validates the contact. initAppBar makes the
 * boxes act as a single choice, so it needs the views bound before onCreate calls it.
 */
package com.rendatra.novel.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.component.ActivityComponent2;
import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

/**
 * 意见反馈
 */
public class FeedbackActivity extends ActivityView<FeedbackPresenter> {

    @BindView(R.id.chk)
    CheckBox chk;
    @BindView(R.id.chk1)
    CheckBox chk1;
    @BindView(R.id.chk2)
    CheckBox chk2;
    @BindView(R.id.fbContent)
    EditText fbContent;
    @BindView(R.id.fbContact)
    EditText fbContact;
    @BindView(R.id.commit)
    TextView commit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @OnClick({R.id.commit})
    void commit() {
        String content = fbContent.getText().toString();
        String contact = fbContact.getText().toString();
        // Type is the label text of the first checked box, in the order chk, chk1, chk2; with none
        // checked it stays null.
        String type = null;
        if (chk.isChecked()) type = chk.getText().toString();
        else if (chk1.isChecked()) type = chk1.getText().toString();
        else if (chk2.isChecked()) type = chk2.getText().toString();

        // Type is checked before content, so an empty form only reports the missing type; the
        // contact is left to the presenter.
        if (TextUtils.isEmpty(type)) {
            showToast("请选择问题类型");
        } else if (TextUtils.isEmpty(content)) {
            showToast("请填写问题描述");
        } else {
            presenter.submitFeedback(type, content, contact);
        }
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Toolbar with a white background and a back icon that finishes the activity.
     */
    AppBarFragment appBar;

    void initAppBar() {
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.white)
                .setTitle("问题反馈")
                .setNavigationIcon(R.drawable.ic_back_black);

        appBar.setArguments(AppBarFragment.createArguments(1, ""));

        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();
        // Checking one box unchecks the other two, and their uncheck callbacks then do nothing
        // because their own box is off. Unchecking a box touches no other, so all three can be
        // off; commit then asks for a type.
        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk.isChecked()) {
                    chk1.setChecked(false);
                    chk2.setChecked(false);
                }
            }
        });
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk1.isChecked()) {
                    chk.setChecked(false);
                    chk2.setChecked(false);
                }
            }
        });
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chk2.isChecked()) {
                    chk1.setChecked(false);
                    chk.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBar();
    }
}
