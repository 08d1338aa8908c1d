/*
 * Hosts one web page. start puts the url in the launching intent, and onCreate builds an
 * AppBarFragment whose navigation click finishes the activity plus an AppBrowserFragment for that
 * url, placing each in its container. The fragment calls setPageTitle as titles arrive, and the
 * back key goes to the fragment's page history before the default handling.
 */
package com.x.mvp.appbrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

/**
 * Shows one web page: an app bar with a back button and the page title over an AppBrowserFragment.
 */
public class AppBrowserActivity extends ActivityView<AppBrowserPresenter> {
    /**
     * The intent extra that start writes and onCreate reads back for the fragment.
     */
    private static final String KEY_URL = "url";

    private AppBarFragment appBarFragment;
    private AppBrowserFragment browserFragment;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AppBrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mvp_activity_app_browser;
    }

    @Override
    protected void injectDependencies() {
        getComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appBarFragment = new AppBarFragment().setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appBarFragment.setArguments(AppBarFragment.createArguments(1, ""));
        browserFragment = AppBrowserFragment.newInstance(getIntent().getStringExtra(KEY_URL));
        // replace rather than add means a recreated activity swaps fresh fragments into the
        // containers instead of stacking them over restored ones.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBarFragment)
                .replace(R.id.fragment_container, browserFragment)
                .commit();
    }

    /**
     * Called by the fragment when the page reports its title.
     */
    void setPageTitle(String title) {
        if (appBarFragment != null) appBarFragment.setTitle(title);
    }

    /**
     * Back goes back in the page history first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the fragment actually stepped back; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && browserFragment != null && browserFragment.goBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
