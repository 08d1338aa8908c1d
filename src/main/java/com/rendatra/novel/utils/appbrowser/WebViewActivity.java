/*
 * Hosts a web page in a WebView and lets it trigger native invite sharing and navigation. onCreate
 * reads the "code" extra into userId and then builds the page in initViews. initViews appends the
 * saved token to the URL, exposes a JsBridge to page scripts, and mounts an app bar whose share
 * menu opens the platform picker. Every share path, whether from the menu, the dialog or the
 * bridge, goes through shareTo. shareTo snapshots an invite image, and shareBitmap posts it
 * through the share SDK, starting a TaskTimer when a share succeeds.
 */
package com.rendatra.novel.utils.appbrowser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.AppComponent2;
import com.rendatra.novel.core.TaskTimer;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.user.PointActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.rendatra.novel.utils.DialogUtil;
import com.rendatra.novel.utils.ShareClickListener;
import com.rendatra.novel.utils.snapshot.InviteShareTask;
import com.rendatra.novel.utils.snapshot.ViewSnapshotter;
import com.latiaodushu.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.BaseActivity;
import com.x.mvp.util.PrefsUtil;
import com.x.mvp.util.WebLauncher;
import com.x.service.api.BookDataSource;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.my_webview)
    WebView webView;
    /**
     * Invite code taken from the "code" extra; it stays null when the extra is absent, and the
     * bridge then treats the user as unknown.
     */
    String userId;
    /**
     * Login token read from preferences in initViews; openActivity treats an empty value as logged
     * out.
     */
    String token;
    AppBarFragment appBarFragment;
    /**
     * Data service fetched in initViews. The share-success callback needs it, so it must be set
     * before any share finishes.
     */
    BookDataSource appComponent;

    /**
     * Holds the TaskTimer from the latest successful share; each success replaces it.
     */
    TaskTimer pointTask;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish a share that returned through
        // another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check lets the activity open without an invite code; userId then stays null.
        if(getIntent() != null && getIntent().getStringExtra("code") != null) {
             userId = getIntent().getStringExtra("code");
        }
        initViews();
    }

    /**
     * Builds an invite snapshot from the window's root view and shares it once the snapshot is
     * ready. The invite code comes from the "code" extra when present, otherwise from the
     * signed-in user's id. ViewSnapshotter calls back later with either an error or a bitmap.
     */
    private void shareTo(SHARE_MEDIA platform) {
        InviteShareTask shareTask = new InviteShareTask((ViewGroup) getWindow().getDecorView());
        String inviteCode;
        if (getIntent().getStringExtra("code") != null) {
            inviteCode = getIntent().getStringExtra("code");
        } else {
            inviteCode = ((AppComponent2) XApplication.getAppComponent()).service().getCurrentUser().id;
        }
        shareTask.setInviteCode(inviteCode);
        ViewSnapshotter.getInstance().enqueueBuild(shareTask,
                (error, bitmap) -> shareBitmap(platform, error, bitmap));
    }

    /**
     * Shares a finished snapshot to one platform. A snapshot error or a null bitmap ends the call
     * silently, so nothing is shown to the user. The same bitmap serves as both the image and its
     * thumbnail.
     */
    final void shareBitmap(SHARE_MEDIA platform, Throwable error, Bitmap bitmap) {
        if (error != null || bitmap == null) {
            return;
        }

        final UMImage image = new UMImage(this, bitmap);
        image.setThumb(new UMImage(this, bitmap));
        new ShareAction(this)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                                // Only the success callback does work; start, error and cancel are
                                // ignored, so only completed shares start the task.
                                pointTask = new TaskTimer(appComponent, 11);
                                pointTask.loadTask(11, "12");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    private void initViews() {
        String url = getIntent().getStringExtra("url");
        token = PrefsUtil.getString(this, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
        url += (url.indexOf("?") != -1 ? "&" : "?") + "token=" + token;

        appComponent = ((AppComponent2) XApplication.getAppComponent()).service();

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // JavaScript and DOM storage must be on for the page's scripts to run and to reach the
        // bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Page scripts reach JsBridge through the global name "falcon", for example
        // window.falcon.openActivity("5").
        webView.addJavascriptInterface(new JsBridge(), "falcon");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A page of another site goes to the browser, away from the bridge.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost())) {
                    WebLauncher.open(WebViewActivity.this, url);
                    return true;
                }
                // Returning false lets the WebView load same-host links itself.
                return false;
            }
        });
        appBarFragment = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.this.finish();
                    }
                })
                .setBackgroundRes(R.color.white)
                .setTitle("邀好友，赚积分")
                .setNavigationIcon(R.drawable.ic_back_black)
                .setMenuRes(R.menu.menu_share_black)
                .setMenuItemClickListener(new Toolbar.OnMenuItemClickListener(){

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        showSharePopup();
                        // Returning false means the click is not marked as consumed; the popup is
                        // already shown.
                        return false;
                    }
                });
        // Arguments are set before the fragment is added, so it can read them when it is created.
        appBarFragment.setArguments(AppBarFragment.createArguments(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
        loadUrl(url);
    }

    /**
     * Opens the platform picker; each button sends its matching SHARE_MEDIA value to shareTo.
     */
    private void showSharePopup() {
        DialogUtil.showShareDialog(WebViewActivity.this, R.layout.book_detial, new ShareClickListener() {

            @Override
            public void onWeixinClick(View view) {
                shareTo(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onWeixinCircleClick(View view) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onQqClick(View view) {
                shareTo(SHARE_MEDIA.QQ);
            }

            @Override
            public void onQzoneClick(View view) {
                shareTo(SHARE_MEDIA.QZONE);
            }

            @Override
            public void onSinaClick(View view) {
                shareTo(SHARE_MEDIA.SINA);
            }
        });
    }

    /**
     * An empty or null URL loads about:blank, so the view is never left without a page. initViews
     * always adds a token, so its URL is not empty.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("about:blank");
        }
    }

    /**
     * Methods called by page scripts. The WebView runs these calls on its own background thread
     * rather than the UI thread, which is why showShareWindow posts to runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public String shareBack(String sharePlatform) {
            if(sharePlatform.equals("weixin")) {
                shareTo(SHARE_MEDIA.WEIXIN);
            } else if (sharePlatform.equals("weixin_f")) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if(sharePlatform.equals("qq")){
                shareTo(SHARE_MEDIA.QQ);
            } else if(sharePlatform.equals("qqzone")){
                shareTo(SHARE_MEDIA.QZONE);
            } else if(sharePlatform.equals("weibo")){
                shareTo(SHARE_MEDIA.SINA);
            }

            return TextUtils.isEmpty(userId) ? "" : userId;
        }
        @JavascriptInterface
        public void showShareWindow()
        {
            runOnUiThread(() -> showSharePopup());
        }
        @JavascriptInterface
        public void openActivity(String key)
        {
            // Keys "0", "1", "2", "5" and "7" open screens. Any other key does nothing.
            switch (key)
            {
                case "0":
                    LoginActivity.start(WebViewActivity.this);
                    break;
                case "1":MainActivity.start(WebViewActivity.this);
                    break;
                case "2":
                    MainActivity.startOnRecommendTab(WebViewActivity.this);
                    break;
                case "5":
                    //跳转到积分界面
                    if(TextUtils.isEmpty(userId)) {
                        LoginActivity.start(WebViewActivity.this);
                    } else {
                        PointActivity.start(WebViewActivity.this);
                    }
                        break;
                case "7":
                    //打开邀请好友页面
                    if(TextUtils.isEmpty(token))
                    {//如果token是空的话，代表用户没有登陆
                        LoginActivity.start(WebViewActivity.this);
                    }
                    else {
                        // Opens a fresh instance of this activity on the invite page for userId,
                        // and also passes userId as "code" so shares there use it.
                        Intent intent = new Intent();
                        intent.putExtra("url", "https://invite.example//h5/share/invitefriends?uid=" + userId);
                        intent.putExtra("code", userId);
                        intent.setClass(WebViewActivity.this, WebViewActivity.class);
                        startActivity(intent);
                        break;
                    }
            }
        }
        @JavascriptInterface
        public void shareExec(String sharePlatform) {
            if(sharePlatform.equals("weixin")) {
                shareTo(SHARE_MEDIA.WEIXIN);
            } else if (sharePlatform.equals("weixin_f")) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if(sharePlatform.equals("qq")){
                shareTo(SHARE_MEDIA.QQ);
            } else if(sharePlatform.equals("qqzone")){
                shareTo(SHARE_MEDIA.QZONE);
            } else if(sharePlatform.equals("weibo")){
                shareTo(SHARE_MEDIA.SINA);
            }
        }
    }
}
