/*
 * Drives the app's web screens under Robolectric. Each test opens a page by clicking the view that
 * links to it, checks the exact URL loaded into the page's WebView, and then calls the page's
 * WebViewClient and its "falcon" object directly. After each call it checks the Intent, dialog or
 * toast that follows. Tests that need a user call login() first, because the page URLs carry the
 * returned id and the current token. The waits passed to host.run give delayed work time to happen
 * before the asserts, such as the share dialog and the 5-second task report.
 */
package com.latiaodushu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.user.PointActivity;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.rendatra.novel.utils.appbrowser.WebViewActionActivity;
import com.rendatra.novel.utils.appbrowser.WebViewActivity;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.service.entity.user.PointLogs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web screens open from their places in the app with the URL the code builds, and the "falcon"
 * bridge, called as a page would call it (Robolectric's WebView runs no script), reaches its targets.
 */
public class WebPagesTest extends AppTestBase {

    /**
     * The generic findViewById takes WebView from the return type, so a view of another type fails
     * here with ClassCastException and an unknown id gives null.
     */
    static WebView webView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Compares package and class name, so it holds only for explicit intents; an implicit one has
     * a null component and fails.
     */
    static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), cls), intent.getComponent());
    }

    /** A page calls the bridge on a thread of the WebView's own, not on the main thread. */
    static void fromPage(Runnable call) throws InterruptedException {
        // A one-element array lets the lambda pass its Throwable out, since a lambda can capture
        // only effectively final locals.
        Throwable[] error = {null};
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                error[0] = e;
            }
        });
        thread.start();
        // join waits for the call to finish before the check and makes error[0], written on the
        // other thread, visible here.
        thread.join();
        // Wrapping the Throwable turns any failure on the page's thread, including an exception
        // for touching views off the main thread, into a test failure that keeps the cause.
        if (error[0] != null) throw new AssertionError(error[0]);
    }

    void assertShareWindowShown() {
        // Gives the posted dialog time to appear before it is read.
        host.run(300);
        // getLatestAlertDialog gives null if no dialog was ever shown, so a missing share window
        // fails here.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Dismissed so that a later check in the same test cannot pass on this dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    @Test
    public void invitePageFromUserTabAndItsBridge() throws Exception {
        MainActivity main = startMain(0);
        // Lets the main screen finish starting before login() runs.
        host.run(1500);
        String id = login();
        main.findViewById(R.id.invite).performClick();
        Activity page = host.run(300);
        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        WebView web = webView(page, R.id.my_webview);
        // The token is read after login, so this matches only the URL built for the logged-in
        // user.
        assertEquals("https://app.example//h5/share/invitefriends?uid=" + id + "&token=" + token(), shadowOf(web).getLastLoadedUrl());
        // a link to another site opens in the browser, one on the page's own site stays here
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the client handled the link itself, here by starting a view Intent for it,
        // which next() returns.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/"));
        assertEquals("http://other.example/", next().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, "https://app.example//h5/share/rule"));

        // Robolectric's shadow keeps each object passed to addJavascriptInterface under its name,
        // so the bridge can be called as a page would call it.
        WebViewActivity.JsBridge falcon = (WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("falcon");
        // Keys traced here: "0" opens login, "1" and "2" the main screen on tabs 0 and 1, "5"
        // points, "7" the invite page.
        falcon.openActivity("0");
        assertOpens(LoginActivity.class, next());
        falcon.openActivity("1");
        assertEquals(0, next().getIntExtra("TAB_PAGE", -1));
        falcon.openActivity("2");
        Intent store = next();
        assertOpens(MainActivity.class, store);
        assertEquals(1, store.getIntExtra("TAB_PAGE", -1));
        falcon.openActivity("5");
        assertOpens(PointActivity.class, next());
        falcon.openActivity("7");
        Intent invite = next();
        assertOpens(WebViewActivity.class, invite);
        // The invite screen gets the user id as its code and a URL on the invite host, not the app
        // host of this page.
        assertEquals(id, invite.getStringExtra("code"));
        assertEquals("https://invite.example//h5/share/invitefriends?uid=" + id, invite.getStringExtra("url"));
        // Run on another thread, as a page's call would be; fromPage rethrows whatever it throws.
        fromPage(falcon::showShareWindow);
        assertShareWindowShown();
        // a share from the page shares the invite image and reports the invite task ("12", after 5 s)
        assertEquals(id, falcon.shareBack("weixin"));
        // 7 s covers the 5 s delay before the invite task is reported.
        host.run(7000);
        PointLogs logs = api().getPointLogs(0, 20).toBlocking().first();
        boolean reported = false;
        // The |= keeps the result true once any entry has the task's name; only the first page of
        // 20 entries is searched.
        for (PointLogs.Point p : logs.list) reported |= "邀请好友".equals(p.name);
        assertTrue("invite task not reported", reported);
    }

    @Test
    public void activityPageFromShelfBannerAndItsBridge() throws Exception {
        MainActivity main = startMain(0);
        host.run(2000);
        String id = login();
        main.findViewById(R.id.bottomAd).performClick();
        Activity page = host.run(1500);
        assertTrue(String.valueOf(page), page instanceof WebViewActionActivity);
        WebView web = webView(page, R.id.my_webview);
        // This page is built on the test server's base URL and also carries activity_type=2 and
        // channelid=2000.
        assertEquals(AppHost.serve().baseUrl() + "h5/activity?activity_type=2&token=" + token() + "&channelid=2000",
                shadowOf(web).getLastLoadedUrl());

        WebViewActionActivity.JsBridge falcon = (WebViewActionActivity.JsBridge) shadowOf(web).getJavascriptInterface("falcon");
        falcon.openActivity("0");
        assertOpens(LoginActivity.class, next());
        falcon.openActivity("1");
        assertEquals(0, next().getIntExtra("TAB_PAGE", -1));
        falcon.openActivity("2");
        assertEquals(1, next().getIntExtra("TAB_PAGE", -1));
        falcon.openActivity("5");
        assertOpens(PointActivity.class, next());
        // Only this bridge is checked for key "6", today's tasks.
        falcon.openActivity("6");
        assertOpens(TodayTaskActivity.class, next());
        falcon.openActivity("7");
        Intent invite = next();
        assertOpens(WebViewActivity.class, invite);
        assertEquals(id, invite.getStringExtra("code"));
        assertEquals("https://share.example//h5/share/invitefriends?uid=" + id, invite.getStringExtra("url"));
        fromPage(falcon::showShareWindow);
        assertShareWindowShown();
        // shareExec reports through a toast, which appears once the main thread has run.
        falcon.shareExec("qq");
        host.run(300);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // what the app can't show goes to the system; back walks the page history first
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A scheme the WebView can't load is handed to the system as a view Intent.
        client.onLoadResource(web, "tbopen://item?id=1");
        assertEquals("tbopen://item?id=1", next().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepay=1"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/"));
        assertEquals("http://other.example/", next().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, AppHost.serve().baseUrl() + "h5/activity?activity_type=1"));
        // the page followed a link (Robolectric's WebView keeps no history by itself)
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(AppHost.serve().baseUrl() + "h5/activity?activity_type=1");
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // One goBack and an activity that is not finishing show that back moved through the page
        // history instead of closing the screen.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void activityPageBridgeSendsLoggedOutUsersToLogin() {
        MainActivity main = startMain(0);
        host.run(2000);
        main.findViewById(R.id.bottomAd).performClick();
        Activity page = host.run(1500);
        WebViewActionActivity.JsBridge falcon = (WebViewActionActivity.JsBridge)
                shadowOf(webView(page, R.id.my_webview)).getJavascriptInterface("falcon");
        // Without login, each key that needs a user (5 points, 6 today's tasks, 7 invite) opens
        // login instead.
        for (String key : new String[]{"5", "6", "7"}) {
            falcon.openActivity(key);
            assertOpens(LoginActivity.class, next());
        }
    }

    @Test
    public void agreementPageFromLogin() {
        // Login is started on its own, with no main screen under it.
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        host.run(300);
        login.findViewById(R.id.gotoAgree).performClick();
        Activity page = host.run(500);
        assertTrue(String.valueOf(page), page instanceof AppBrowserActivity);
        // This page uses AppBrowserActivity, whose WebView has the id web_view, and loads a plain
        // http URL without a token.
        assertEquals("http://app.example/Reg/service.html", shadowOf(webView(page, R.id.web_view)).getLastLoadedUrl());
    }
}
