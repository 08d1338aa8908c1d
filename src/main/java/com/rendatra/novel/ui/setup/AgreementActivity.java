/*
 * Shows a disclaimer screen from the activity_agreement2 layout. start launches it,
 * injectDependencies lets ActivityComponent2 supply its AgreementPresenter, and onCreate builds
 * the toolbar after the base setup has run.
 */
package com.rendatra.novel.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.ui.toolbar.ToolbarLeftTitle;
import com.latiaodushu.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

public class AgreementActivity extends ActivityView<AgreementPresenter> {
    /**
     * Launches the screen from any Context with a plain explicit Intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement2;
    }

    ToolbarLeftTitle appBar;

    void initAppBar() {
        appBar = new ToolbarLeftTitle();
        // The right button gets an empty listener, so tapping it does nothing; the left button
        // closes the screen.
        TransAppBarFragment fragment = appBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).createFragment();
        appBar.setIconRes(R.drawable.ic_back_gray);
        appBar.setTitle("免责声明");

        // replace removes any fragment already in the container before the new toolbar fragment is
        // added.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBar();
    }
}
