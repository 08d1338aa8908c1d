/*
 * Hosts the login flow: an app bar plus one of three fragments in a shared container. initViews
 * installs both and shows LoginFragment. After that, ProgressEvents posted on RxBus reach
 * changePage, which hides the fragment held in currentFragment and shows or adds the target one.
 * backOrFinish ends the flow, first opening another screen when the BACK_UI extra given to start
 * asks for it.
 */
package com.rendatra.novel.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.rendatra.novel.component.ActivityComponent;
import com.rendatra.novel.core.EventPoster;
import com.rendatra.novel.ui.user.PointActivity;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.latiaodushu.R;
import com.umeng.socialize.UMShareAPI;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

public class LoginActivity extends ActivityView<LoginActivityPresenter> {

    @Override
    protected void injectDependencies() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * back is stored as the BACK_UI extra that backOrFinish reads; the one-argument start leaves
     * it absent, which reads as 0.
     */
    public static void start(Context context, int back) {
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("BACK_UI", back));
    }

    AppBarFragment appBarFragment;

    LoginFragment loginFragment;

    LoginBindPhoneFragment bindPhoneFragment;

    LoginSmsFragment smsFragment;

    void initViews() {
        appBarFragment = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.white)
                .setTitle("")
                .setNavigationIcon(R.drawable.ic_back_black);
        Bundle args = AppBarFragment.createArguments(1, "");
        appBarFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        loginFragment = new LoginFragment();
        bindPhoneFragment = new LoginBindPhoneFragment();
        smsFragment = new LoginSmsFragment();
        String loginFragmentName = loginFragment.getClass().getName();
        // Tagging with the class name lets switchFragment find this fragment later with
        // findFragmentByTag and show it instead of adding it again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, loginFragment, loginFragmentName).commit();
        currentFragment = loginFragment;
    }

    android.support.v4.app.Fragment currentFragment;

    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void changePage(EventPoster.ProgressEvent event) {
        // Example: progress 1 moves to the SMS page, 2 back to phone entry, 3 to the binding page;
        // any other value is ignored.
        switch (event.progress) {
            case 1:
                switchFragment(currentFragment, smsFragment);
                break;
            case 2:
                switchFragment(currentFragment, loginFragment);
                break;
            case 3:
                switchFragment(currentFragment, bindPhoneFragment);
                // The event's detail supplies the values the binding page sends with its bind
                // request.
                bindPhoneFragment.setBindArgs(event.detail);
                break;
        }
    }

    private void switchFragment(android.support.v4.app.Fragment fromFragment, android.support.v4.app.Fragment toFragment) {
        android.support.v4.app.FragmentManager transaction = getSupportFragmentManager();
        String name = toFragment.getClass().getName();
        // A fragment found under this tag was added earlier, so it is only re-shown. Example: the
        // first progress-1 event adds the SMS fragment; a later progress-2 event finds the login
        // tag and shows it.
        if (transaction.findFragmentByTag(name) != null) {
            // 4099: fade transition
            transaction.beginTransaction()
                    .hide(fromFragment)
                    .show(toFragment)
                    .setTransition(4099)
                    .commit();
        } else {
            transaction.beginTransaction()
                    .hide(fromFragment)
                    .add(R.id.fragment_container, toFragment, name)
                    .commit();
        }

        // Keeps the next switch hiding the fragment that is now visible.
        currentFragment = toFragment;
    }

    public void backOrFinish() {
        // 0 when the extra is missing; only 1 and 2 open another screen before this activity
        // finishes.
        int result = getIntent().getIntExtra("BACK_UI", 0);
        Log.i("jdoe", "------back----->" + result);
        switch (result) {
            case 1:
                TodayTaskActivity.start(this);
                break;
            case 2:
                PointActivity.start(this);
                break;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI, which needs them to finish third-party logins
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Registered after initViews so changePage never runs before the fragments exist.
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }
}
