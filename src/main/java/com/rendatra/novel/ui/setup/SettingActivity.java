/*
 * Settings screen with a cache-size hint and a night-mode switch backed by the isNight preference.
 * Taps on the version, cache, logout and disclaimer rows go through one handler to
 * SettingPresenter or AgreementActivity. initViews, run from onCreate, builds the toolbar,
 * restores the switch and fills the cache hint, then asks the presenter to check for updates and
 * show an ad. The other methods update the screen in place.
 */
package com.rendatra.novel.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.utils.PreferenceUtils;
import com.latiaodushu.R;
import com.ly.adpoymer.manager.NativeManager;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.widget.switchbutton.SwitchButton;

public class SettingActivity extends ActivityView<SettingPresenter> {
    @BindView(R.id.checkVersion)
    LinearLayout checkVersion;
    @BindView(R.id.clearCache)
    LinearLayout clearCache;
    @BindView(R.id.night)
    SwitchButton night;
    @BindView(R.id.versionHint)
    TextView versionHint;
    @BindView(R.id.cacheHint)
    TextView cacheHint;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.mianzeshenming)
    LinearLayout mianzeshenming;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    void setLogoutVisible(boolean show) {
        // GONE takes the logout row out of the layout, not just out of sight.
        if (show) logout.setVisibility(View.VISIBLE);
        else logout.setVisibility(View.GONE);
    }

    void setVersionHint(boolean isUpdated) {
        // true shows the latest-version text, false the prompt to upgrade.
        if (isUpdated) versionHint.setText("最新版本");
        else versionHint.setText("升级更新版本");
    }

    /**
     * Leaves the app after a forced update was started, as the main screen's double back does.
     */
    void exit() {
        finish();
        System.exit(0);
    }

    @OnClick({R.id.checkVersion, R.id.clearCache,R.id.logout,R.id.mianzeshenming})
    void checkVersion(View v) {
        // Called on every tap before the switch; any return value is not used.
        XApplication.getInstance2().getAdConfig();
        // All four bound rows share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.logout:
                presenter.loadBaseInfo();
                break;
            case R.id.checkVersion:
                presenter.refreshVersion();
                break;
            case R.id.clearCache:
                presenter.clearCache();
                break;
            case R.id.mianzeshenming:
                AgreementActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    AppBarFragment appBar;

    void showCacheSize() {
        // Reads the size string from CacheManager on each call, so calling this after a clear
        // refreshes the hint.
        cacheHint.setText(CacheManager.getInstance().getCacheSize());
    }

    void initViews() {
        appBar = new AppBarFragment().setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
                .setBackgroundRes(R.color.white)
                .setTitle("设置")
                .setNavigationIcon(R.drawable.ic_back_black);

        appBar.setArguments(AppBarFragment.createArguments(1, ""));

        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();
        // The stored value is applied before the listener is attached, so restoring the switch
        // does not write the preference back.
        night.setChecked(PreferenceUtils.getInstance().getBoolean("isNight", false));
        night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.getInstance().putBoolean("isNight", isChecked);
            }
        });
        // The presenter and the bound views must already be in place here; onCreate calls
        // initViews only after super.onCreate.
        showCacheSize();
        presenter.checkUpdate();
        presenter.showAdIfEnabled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @BindView(R.id.ad)
    LinearLayout ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

    }



    public void showAd(View v){
        // Only one ad is shown at a time: any earlier child of the container is removed first.
        if (ad.getChildCount()>0){
            ad.removeAllViews();
        }
        // A view that still has a parent cannot be added to another ViewGroup, so it is detached
        // from its old one first.
        if (v.getParent()!=null){
            ((ViewGroup)v.getParent()).removeView(v);
        }
        ad.addView(v);
        ad.setVisibility(View.VISIBLE);

        try
        {
            // Any exception from rendering is printed and swallowed, and the ad view stays added
            // and visible.
            NativeManager.getInstance(this).NativeRender(v);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
