/*
 * Shows the user's profile card (nickname or masked phone, points, avatar and sign-in state) and
 * turns taps on its entries into screen launches or presenter calls. initViews shows or hides
 * three entries using the application-wide ADConfig, and showUserInfo fills the card from a
 * UserInfo.User or resets it when there is none. Entries that need a login check
 * presenter.isLoggedIn on every tap and send a logged-out user to LoginActivity instead.
 * refreshData reloads task data through the presenter once the view exists.
 */
package com.rendatra.novel.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.core.ChannelConfig;
import com.rendatra.novel.ui.setup.FollowMeActivity;
import com.rendatra.novel.ui.setup.SettingActivity;
import com.rendatra.novel.ui.user.PointActivity;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.rendatra.novel.utils.EventTracker;
import com.rendatra.novel.utils.ToastUtils;
import com.rendatra.novel.utils.appbrowser.WebViewActivity;
import com.latiaodushu.R;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.mvp.util.WebLauncher;
import com.x.service.entity.ADConfig;
import com.x.service.entity.user.UserInfo;

public class UserFragment extends FragmentView<UserPresenter> implements Refreshable {
    /**
     * Counts taps on the channel row across this fragment instance's lifetime. It is reset only
     * after it reaches 20, not between separate bursts of taps.
     */
    private int clickCount = 0;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.avater)
    ImageView avater;
    @BindView(R.id.gotoLogin)
    TextView gotoLogin;
    @BindView(R.id.gotoSign)
    TextView gotoSign;
    @BindView(R.id.qq)
    LinearLayout qq;
    @BindView(R.id.gameCenter)
    LinearLayout gameCenter;
    @BindView(R.id.ad_video)
    LinearLayout adVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    @OnClick({R.id.avater, R.id.gotoLogin, R.id.gotoSign, R.id.qq, R.id.gameCenter, R.id.ad_video, R.id.userPoint, R.id.todayTask, R.id.invite, R.id.setting, R.id.ll_channel, R.id.follow_me})
    public void onClick(View view) {
        // The config is read again from the application on every click, so changes made after
        // initViews still affect the qq and gameCenter handlers.
        ADConfig adConfig = XApplication.getInstance2().getAdConfig();
        switch (view.getId()) {
            case R.id.qq:
                // The qq row copies qqNno only while the config exists and qqSwitch is 1, the same
                // rule initViews uses to show it.
                if (adConfig != null && adConfig.qqSwitch == 1) {
                    copyToClipboard(adConfig.qqNno);
                }
                break;
            case R.id.gameCenter:
                EventTracker.onSettingEvent(getActivity(), "设置");
                WebLauncher.open(getActivity(), adConfig.entUrl);
                break;
            case R.id.gotoSign:
                presenter.loadRewards();
                break;
            case R.id.gotoLogin:
            case R.id.avater:
                // Login and avatar taps act only for a logged-out user; for a logged-in user the
                // tap does nothing.
                if (!presenter.isLoggedIn()) {
                    LoginActivity.start(getActivity());
                }
                break;
            case R.id.ll_channel: {
                // every 20 taps shows the channel group id
                clickCount++;
                if (clickCount >= 20) {
                    clickCount = 0;
                    ToastUtils.show(ChannelConfig.getInstance().getGroupId());
                }
            }
            break;
            case R.id.userPoint:
                // Strips the two-character suffix that showUserInfo appends after the points
                // number, so 150 plus the suffix gives back 150. Empty text, as when no user is
                // shown, passes an empty string.
                if (presenter.isLoggedIn()) {
                    // passes the points text without its two-character suffix
                    PointActivity.startWithIntegral(getContext(),
                            point.getText().toString().length() > 0 ? point.getText().toString().substring(0, point.getText().toString().length() - 2) : "");
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.todayTask:
                if (presenter.isLoggedIn()) {
                    TodayTaskActivity.start(getActivity());
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.invite:
                if (presenter.isLoggedIn()) {
                    // The user id goes both into the page URL query and into a separate code extra
                    // before WebViewActivity is started.
                    Intent intent = new Intent();
                    intent.putExtra("url", "https://app.example//h5/share/invitefriends?uid=" + presenter.getUser().id);
                    intent.putExtra("code", presenter.getUser().id);
                    intent.setClass(getActivity(), WebViewActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.ad_video:
                EventTracker.onVideoEvent(getActivity(), "休闲视频");
                // The video entry opens no screen itself; it only asks the presenter to fetch the
                // ad config.
                presenter.loadAdConfig();
                break;
            case R.id.follow_me:
                startActivity(new Intent(getActivity(), FollowMeActivity.class));
                break;
            case R.id.setting:
                SettingActivity.start(getActivity());
                break;
        }
    }

    @Override
    protected void initViews() {
        // Each entry is hidden first and shown only when the config exists and its switches allow
        // it, so a missing config hides all three.
        ADConfig adConfig = XApplication.getInstance2().getAdConfig();
        qq.setVisibility(View.GONE);
        if (adConfig != null && adConfig.qqSwitch == 1) {
            qq.setVisibility(View.VISIBLE);
        }

        gameCenter.setVisibility(View.GONE);
        // The game entry also needs entPosition 0 or 2. For example, entSwitch 1 with entPosition
        // 1 keeps it hidden.
        if (adConfig != null && adConfig.entSwitch == 1 && (adConfig.entPosition == 0 || adConfig.entPosition == 2)) {
            gameCenter.setVisibility(View.VISIBLE);
        }

        adVideo.setVisibility(View.GONE);
        if (adConfig != null && adConfig.iSwitch == 1 && adConfig.ent_video == 1) {
            adVideo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void refreshData() {
        // Does nothing until the view exists and the presenter is set. New tasks reload on every
        // call; daily tasks reload only for a logged-in user.
        if (isViewCreated()) {
            if (presenter != null) {
                presenter.loadNewTasks();
                if (presenter.isLoggedIn()) {
                    presenter.loadDailyTaskList();
                }
            }
        }
    }

    public void copyToClipboard(String text) {
        // Stores the text as a plain-text clip, replacing the current clipboard content, then
        // confirms with a toast.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", text);
        cm.setPrimaryClip(clipData);
        showToast(getString(R.string.copy_qq_tips));
    }

    public void showUserInfo(UserInfo.User user) {
        // The sign-in button is reset first, so a previous user's disabled state and text never
        // carry over.
        gotoSign.setText("签到赚积分");
        gotoSign.setEnabled(true);
        if (user == null) {
            gotoLogin.setText("登录/注册");
            point.setText("");
            // Replaces any earlier avatar request with one for an empty URL when no user is shown.
            loadAvatar("");
        } else {
            // A status above 1 marks today as signed. One day shows the already-signed text; more
            // days show the streak count.
            if (user.status > 1) {
                gotoSign.setEnabled(false);
                if (user.days == 1) {
                    gotoSign.setText("今日已签到");
                } else {
                    gotoSign.setText("已连续签到" + user.days + "天");
                }
            }
            if (!TextUtils.isEmpty(user.nickname)) {
                gotoLogin.setText(user.nickname);
            } else {
                String tel = "";
                if (!TextUtils.isEmpty(user.tel)) {
                    tel = user.tel;
                    // Numbers of 11 or more characters are masked, keeping the first 3 characters
                    // and characters 8 to 11, so 12345678901 becomes 123****8901. Shorter numbers
                    // are shown unmasked.
                    if (user.tel.length() >= 11) {
                        tel = user.tel.substring(0, 3) + "****" + user.tel.substring(7, 11);
                    }
                }
                gotoLogin.setText(tel);
            }
            // Points are cast to int and followed by a two-character suffix, which the userPoint
            // click handler strips again.
            point.setText(((int) user.points) + "积分");
            // An empty avatar leaves the previously loaded image in place.
            if (!TextUtils.isEmpty(user.avatar)) {
                loadAvatar(user.avatar);
            }
        }
    }

    void loadAvatar(String url) {
        // Loads the URL with Glide into the avatar view, cropped to a circle, with the default
        // user drawable shown until the image arrives and then cross-faded in.
        com.bumptech.glide.Glide.with(getActivity()).load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().circleCrop().placeholder(R.drawable.ic_default_user))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(avater);
    }
}
