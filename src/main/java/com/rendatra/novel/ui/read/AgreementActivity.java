/*
 * Shows a page inflated from activity_agreement_zm beneath a red app bar whose navigation button
 * finishes the activity. start opens it from any Context with an Intent carrying no extras.
 * onCreate runs the base activity setup first and then places the app bar fragment in
 * appbar_container.
 */
package com.rendatra.novel.ui.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rendatra.novel.component.ActivityComponent2;
import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

public class AgreementActivity extends ActivityView<AgreementPresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_zm;
    }

    void initAppBar() {
        AppBarFragment toolbarFragment = new AppBarFragment().setNavigationClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }).setBackgroundRes(R.color.red);
        // The title text goes in through createArguments, and replace swaps out whatever fragment
        // already sits in the container instead of stacking a second one.
        toolbarFragment.setArguments(AppBarFragment.createArguments(1, "转码声明"));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, toolbarFragment).commit();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        initAppBar();
    }
}
