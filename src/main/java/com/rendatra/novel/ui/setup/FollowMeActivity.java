/*
 * Static follow-us page from the activity_followme layout with only a toolbar. It extends
 * BaseActivity rather than ActivityView, so it has no presenter or injection. The toolbar's back
 * icon calls onBackClick through FollowMeBackClickListener, which finishes the activity.
 */
package com.rendatra.novel.ui.setup;

import android.os.Bundle;
import android.view.View;

import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.BaseActivity;

public class FollowMeActivity extends BaseActivity {
    AppBarFragment appBar;
    void onBackClick(View v){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_followme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appBar = new AppBarFragment()
                .setNavigationClickListener(FollowMeBackClickListener.create(this))
                .setBackgroundRes(R.color.white)
                .setTitle("关注我们")
                .setNavigationIcon(R.drawable.ic_back_black);

        appBar.setArguments(AppBarFragment.createArguments(1, ""));

        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();

    }
}
