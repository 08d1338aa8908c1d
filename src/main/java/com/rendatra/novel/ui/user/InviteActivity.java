/*
 * Shows the user's invite statistics and offers invitation sharing to several social platforms
 * through UMeng's share API. onCreate installs the app bar and asks the presenter to load invites,
 * and showInvites writes the three counters. Share buttons and the invite button route through
 * onClick to the presenter. onActivityResult forwards results to UMShareAPI so share flows started
 * here can complete.
 */
package com.rendatra.novel.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.component.ActivityComponent2;
import com.latiaodushu.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.user.Invites;

public class InviteActivity extends ActivityView<InvitePresenter> {

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2)getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    AppBarFragment appBar;

    /**
     * Besides installing the toolbar, this starts loading invite data through presenter. It
     * therefore relies on presenter being set by the time onCreate calls it, after super.onCreate.
     */
    void initAppBar() {
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.white)
                .setTitle("邀好友，赚积分")
                .setNavigationIcon(R.drawable.ic_back_black)
                .setMenuRes(R.menu.menu_point)
                .setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return false;
                    }
                });
        // Arguments are attached before the commit, and the fragment replaces whatever the app bar
        // container held.
        appBar.setArguments(AppBarFragment.createArguments(1, ""));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();
        presenter.loadInvites();
    }


    @BindView(R.id.inviteCount)
    TextView inviteCount;

    @BindView(R.id.loginCount)
    TextView loginCount;

    @BindView(R.id.point)
    TextView point;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the share SDK, so flows launched through UMShareAPI
        // receive the outcome of the activity they started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler serves six views. The five platform buttons each map to a SHARE_MEDIA value for
     * a direct share, while inviteBtn opens the presenter's share dialog. An id outside the switch
     * does nothing.
     */
    @OnClick({R.id.wx, R.id.wxPyq, R.id.qq, R.id.qqZone, R.id.wb, R.id.inviteBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx: {
                presenter.share(SHARE_MEDIA.WEIXIN);
                break;
            }
            case R.id.wxPyq: {
                presenter.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case R.id.qq: {
                presenter.share(SHARE_MEDIA.QQ);
                break;
            }
            case R.id.qqZone: {
                presenter.share(SHARE_MEDIA.QZONE);
                break;
            }
            case R.id.wb: {
                presenter.share(SHARE_MEDIA.SINA);
                break;
            }
            case R.id.inviteBtn: {
                presenter.showShareDialog();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppBar();
    }

    /**
     * Reads the fields of invites directly, so invites must not be null. Each label is built by
     * concatenation around the raw value.
     */
    void showInvites(Invites invites) {
        inviteCount.setText("邀请 " + invites.invite + " 人");
        loginCount.setText("登录 " + invites.login + " 人");
        point.setText("已赚 " + invites.invitePoints + " 积分");
    }

    @OnClick(R.id.rule)
    public void gotoSignRule() {
        AppBrowserActivity.start(this, "http://app.example/Reg/rule.html");
    }
}
