/*
 * Hosts a web page in a WebView, appending the saved login token and channel id to its address and
 * exposing a JavaScript bridge named "falcon" through which the page can start a share or open app
 * screens. Share content comes either from a share copy passed in the intent or from an
 * asynchronous fetch keyed by the ad config. Both paths fill the same shareTitle, shareDesc and
 * shareWeb fields that shareTo reads. When the address contains "lottery", a successful share
 * sends a reward request. On restart the user id and token are re-read, the token in the address
 * is swapped and the page is reloaded.
 */
package com.rendatra.novel.utils.appbrowser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.AppComponent2;
import com.rendatra.novel.core.ChannelConfig;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.user.PointActivity;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.rendatra.novel.utils.DialogUtil;
import com.rendatra.novel.utils.ShareClickListener;
import com.rendatra.novel.utils.ToastUtils;
import com.latiaodushu.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.BaseActivity;
import com.x.mvp.util.PrefsUtil;
import com.x.mvp.util.WebLauncher;
import com.x.service.api.BookDataSource;
import com.x.service.entity.ADConfig;
import com.x.service.entity.user.ShareCopy;
import com.x.service.entity.user.UserInfo;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebViewActionActivity extends BaseActivity {

    /**
     * The intent's address. setupWebView appends the token and channel id to it, and
     * shouldOverrideUrlLoading compares each navigation's host against it.
     */
    String url;
    ShareCopy.ShareCopyData shareData;

    String userId = "";
    String token = "";
    /**
     * Set in onCreate when the address contains lotteryKeyword; shareListener then calls
     * rewardForShare after each successful share.
     */
    boolean refreshAfterShare = false;
    /**
     * True only when the share copy came in the intent with "iscanshare". setupWebView reads it
     * once to decide on the share menu, so it must be settled before that call.
     */
    boolean canShare = false;

    private String lotteryKeyword = "lottery";

    //分享相关
    String shareTitle, shareDesc;
    UMWeb shareWeb;

    /**
     * Sends the prepared description and web card to one platform, and shareListener receives the
     * outcome. The fields are filled either in onCreate or by applyShareCopy, and this method uses
     * whatever they hold when it is called.
     */
    private void shareTo(SHARE_MEDIA shareMedium) {
        ShareAction shareAction = new ShareAction(this);
        shareAction.withText(shareDesc);
        shareAction.withMedia(shareWeb);
        shareAction.setPlatform(shareMedium);
        shareAction.setCallback(shareListener);
        shareAction.share();
    }

    /**
     * Builds the same title, description and image-backed web card that onCreate builds from the
     * intent extra, here from a fetched response.
     */
    private void applyShareCopy(ShareCopy shareCopy) {
        shareData = shareCopy.data;
        UMImage image = new UMImage(getBaseContext(), shareData.img_url);//网络图片
        shareTitle = shareData.title;
        shareDesc = shareData.desc;
        shareWeb = new UMWeb(shareData.jump_url, shareTitle, shareDesc, image);
    }

    private boolean shareCopyRetried = false;

    /**
     * Retries the share-copy fetch once, and only for HTTP errors; shareCopyRetried stops repeated
     * failures from refetching endlessly. Any other error is dropped.
     */
    private void handleError(Throwable e) {
        if (e instanceof HttpException && !shareCopyRetried) {
            shareCopyRetried = true;
            loadAdConfig();
        }
    }

    /**
     * Runs the share-copy request on the io scheduler and applies the result on the main thread. A
     * null or blank ent_paurl skips the request.
     */
    public void loadAdConfig() {
        ADConfig config = XApplication.getInstance2().getAdConfig();
        String pamUrlCopy;
        if (config.ent_paurl != null) {
            pamUrlCopy = config.ent_paurl.trim();
        } else {
            pamUrlCopy = "";
        }

        // 设置分享内容
        if (!TextUtils.isEmpty(pamUrlCopy)) {
            // Only the last character of the trimmed value is sent; for example, "abc3" sends "3".
            dataService.getShareCopy(pamUrlCopy.substring(pamUrlCopy.length() - 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(shareCopy -> {
                        applyShareCopy(shareCopy);
                    }, throwable -> {
                        handleError(throwable);
                    });
        }
    }

    AppBarFragment appBarFragment;
    /**
     * onResult sends the reward request only on lottery pages; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
            if (refreshAfterShare) {
                rewardForShare();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result back to the share SDK so it can complete a share that went out to
        // another app and fire shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    BookDataSource dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XApplication.getInstance2();
        // dataService must be set before refreshUserId and loadAdConfig, because both use it.
        dataService = ((AppComponent2) XApplication.getAppComponent()).service();
        Intent intent = getIntent();
        refreshUserId();
        // A share copy passed in the intent is used directly and may enable the share menu.
        // Otherwise the content is fetched and canShare stays false, so the menu is not shown.
        if (intent.getSerializableExtra("sharecopy") != null) {
            shareData = (ShareCopy.ShareCopyData) intent.getSerializableExtra("sharecopy");
            UMImage image = new UMImage(getBaseContext(), shareData.img_url);//网络图片
            shareTitle = shareData.title;
            shareDesc = shareData.desc;
            shareWeb = new UMWeb(shareData.jump_url, shareTitle, shareDesc, image);
            canShare = intent.getBooleanExtra("iscanshare", false);
        } else {
            loadAdConfig();
        }
        url = intent.getStringExtra("url");
        if (url.indexOf(lotteryKeyword) != -1) {
            refreshAfterShare = true;
        }

        // Runs last because it reads canShare and the final url.
        setupWebView();
    }


    /**
     * The page's JavaScript calls these methods as falcon.<name>. They run off the main thread,
     * which is why showShareWindow posts to the UI thread before it opens the dialog.
     */
    public class JsBridge {
        @JavascriptInterface
        public String shareBack(String platform) {
            if (platform.equals("weixin")) {
                shareTo(SHARE_MEDIA.WEIXIN);
            } else if (platform.equals("weixin_f")) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (platform.equals("qq")) {
                shareTo(SHARE_MEDIA.QQ);
            } else if (platform.equals("qqzone")) {
                shareTo(SHARE_MEDIA.QZONE);
            } else if (platform.equals("weibo")) {
                shareTo(SHARE_MEDIA.SINA);
            }
            return TextUtils.isEmpty(userId) ? "" : userId;
        }

        @JavascriptInterface
        public void shareExec(String platform) {
            if (platform.equals("weixin")) {
                shareTo(SHARE_MEDIA.WEIXIN);
            } else if (platform.equals("weixin_f")) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (platform.equals("qq")) {
                shareTo(SHARE_MEDIA.QQ);
            } else if (platform.equals("qqzone")) {
                shareTo(SHARE_MEDIA.QZONE);
            } else if (platform.equals("weibo")) {
                shareTo(SHARE_MEDIA.SINA);
            }
        }

        @JavascriptInterface
        public void showShareWindow() {
            runOnUiThread(() -> showShareDialog());

        }

        @JavascriptInterface
        public void openActivity(String url) {
            switch (url) {
                case "0":
                    LoginActivity.start(WebViewActionActivity.this);
                    break;
                case "1":
                    MainActivity.start(WebViewActionActivity.this);
                    break;
                case "2":
                    MainActivity.startOnRecommendTab(WebViewActionActivity.this);
                    break;
                case "5":
                    if (TextUtils.isEmpty(userId)) {
                        LoginActivity.start(WebViewActionActivity.this);
                    } else {
                        PointActivity.start(WebViewActionActivity.this);
                    }
                    break;
                case "6":
                    if (TextUtils.isEmpty(userId)) {
                        LoginActivity.start(WebViewActionActivity.this);
                    } else {
                        TodayTaskActivity.start(WebViewActionActivity.this);
                    }
                    break;
                case "7":
                    if (dataService.getCurrentUser() == null) {
                        LoginActivity.start(WebViewActionActivity.this);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.putExtra("url", "https://share.example//h5/share/invitefriends?uid=" + userId);
                        intent2.putExtra("code", userId);
                        intent2.setClass(WebViewActionActivity.this, WebViewActivity.class);
                        startActivity(intent2);
                    }
                    break;
            }
        }
    }

    /**
     * An empty or null address loads about:blank instead.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("about:blank");
        }
    }

    private void setupWebView() {
        // onRestart depends on the exact "token=...&channelid=" text built in the next lines.
        token = PrefsUtil.getString(this, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
        // Picks the separator so the parameters join any existing query: "page" becomes
        // "page?token=T&channelid=G", and "page?a=1" becomes "page?a=1&token=T&channelid=G".
        url += url.indexOf("?") != -1 ? "&" : "?";
        url += "token=" + token + "&channelid=" + ChannelConfig.getInstance().getGroupId();
        // The bar starts with a loading title, which onPageFinished replaces with the page title;
        // the back arrow finishes the activity.
        appBarFragment = new AppBarFragment().setNavigationClickListener(view -> {
            finish();
        }).setBackgroundRes(R.color.white).setTitle("加载中").setNavigationIcon(R.drawable.ic_back_black);
        if (canShare) {
            appBarFragment.setMenuRes(R.menu.menu_share_black).setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    showShareDialog();
                    return false;
                }
            });
        }
        appBarFragment.setArguments(AppBarFragment.createArguments(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // This name must match what the page calls and what onDestroy removes.
        webView.addJavascriptInterface(new JsBridge(), "falcon");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                // A resource whose scheme is neither http(s) nor data is handed to WebLauncher
                // instead of being loaded in place.
                if (!url.startsWith("http") && !url.startsWith("data:")) {
                    WebLauncher.open(WebViewActionActivity.this, url);
                } else {
                    super.onLoadResource(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.startsWith("http") || url.endsWith("https")) {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title) && appBarFragment != null) {
                    appBarFragment.setTitle(title);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Payment links are sent out as an ACTION_VIEW intent to whichever app handles
                // that scheme, and the WebView does not load them.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // A page of another site goes to the browser, away from the bridge.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewActionActivity.this.url).getHost())) {
                    WebLauncher.open(WebViewActionActivity.this, url);
                    return true;
                }
                // Same-host links load in the WebView. The comparison uses the stored url, and the
                // appended parameters do not change its host.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The load is cancelled on any certificate error instead of going on.
                handler.cancel();
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
        loadUrl(url);
    }

    /**
     * Asks the server to credit a share for userId; both the result and any error are ignored.
     */
    public void rewardForShare() {
        dataService.shareLottery(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    /**
     * Each button in the dialog maps to one platform in shareTo, the same mapping the bridge uses.
     */
    private void showShareDialog() {
        DialogUtil.showShareDialog(this, R.layout.book_detial, new ShareClickListener() {
            @Override
            public void onWeixinClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onWeixinCircleClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onQqClick(View v) {
                shareTo(SHARE_MEDIA.QQ);
            }

            @Override
            public void onQzoneClick(View v) {
                shareTo(SHARE_MEDIA.QZONE);
            }

            @Override
            public void onSinaClick(View v) {
                shareTo(SHARE_MEDIA.SINA);
            }
        });
    }

    /**
     * userId keeps its previous value when no user or no id is found.
     */
    public void refreshUserId() {
        UserInfo.User u = dataService.getCurrentUser();
        if (u != null && u.id != null) {
            userId = u.id;
        }
    }

    @BindView(R.id.my_webview)
    WebView webView;


    @Override
    public void onDestroy() {
        // The bridge and both clients are detached before the WebView is destroyed, and the
        // superclass runs last.
        webView.removeJavascriptInterface("falcon");
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. Only when the WebView cannot go back does
        // the key reach the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshUserId();
        String newToken = PrefsUtil.getString(this, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
        // Swaps the old token text for the new one, for example "token=A&channelid=" to
        // "token=B&channelid=". token is updated afterward so the next restart matches again.
        url = url.replace("token=" + token + "&channelid=", "token=" + newToken + "&channelid=");
        token = newToken;
        loadUrl(url);
    }
}
