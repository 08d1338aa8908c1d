package com.latiaodushu;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.AppComponent2;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.rendatra.novel.ui.read.ReadActivity;
import com.rendatra.novel.ui.main.MainActivity;
import com.x.mvp.util.PrefsUtil;
import com.x.service.api.BookDataSource;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app: the replacement server is up before XApplication is created, and what a real
 * process would start afresh is cleared between tests (host.endProcess). Also the small steps several tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static long lastTel;
    protected final AppHost host = new AppHost();

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void endProcess() {
        host.endProcess();
    }

    /** A phone number no test has used yet in this JVM. */
    static String freshTel() {
        lastTel = Math.max(lastTel + 1, 13000000000L + System.currentTimeMillis() % 1000000000L);
        return "" + lastTel;
    }

    /** The data source of the app's graph. */
    static BookDataSource api() {
        return ((AppComponent2) XApplication.getAppComponent()).service();
    }

    /** Logs a fresh phone number in through the app's data source (once the device has its token); returns the user id. */
    static String login() {
        String tel = freshTel();
        api().sendSmsCode(tel, 1).toBlocking().first();
        return api().login(tel, AppHost.serve().smsCode(tel, 1)).toBlocking().first().user.id;
    }

    /** The device token the app keeps. */
    static String token() {
        return PrefsUtil.getString(RuntimeEnvironment.getApplication(), "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
    }

    /** A GET on the replacement server, its answer. */
    static String fetch(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(AppHost.serve().baseUrl() + pathAndQuery).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A GET on the replacement server, its JSON answer. */
    static JsonObject get(String pathAndQuery) throws Exception {
        return JsonParser.parseString(fetch(pathAndQuery)).getAsJsonObject();
    }

    /** Another phone logs in on its own device and enters the given user's invite code. */
    static void invitedBy(String code) throws Exception {
        String token = get("Service/reportDevice").get("token").getAsString(), tel = freshTel();
        get("SmsVerify/sendSMSCode?type=1&token=" + token + "&tel=" + tel);
        get("User/login?token=" + token + "&tel=" + tel + "&code=" + AppHost.serve().smsCode(tel, 1));
        assertEquals(0, get("user/bindInviteCode?token=" + token + "&code=" + code).get("errorCode").getAsInt());
    }

    /** MainActivity on the tab, as MainActivity.startWithTab(ctx, tab) asks for it. */
    MainActivity startMain(int tab) {
        return (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("TAB_PAGE", tab));
    }

    /** The book's detail page as BookDetialActivity.start opens it from the started app (optionally adding it to the shelf). */
    static Activity openDetail(AppHost host, String bookId, boolean shelve) {
        if (host.current() == null) {
            host.launch();
            host.run(1500);
        }
        BookDetialActivity.start(host.current(), bookId);
        Activity detail = host.run(1500);
        if (shelve) click(host, detail.findViewById(R.id.book_shelf));
        return detail;
    }

    /** Read on the detail page, confirming the transcoding notice. */
    static ReadActivity read(AppHost host, Activity detail) {
        click(host, detail.findViewById(R.id.read));
        click(host, ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        return (ReadActivity) host.run(2500);
    }

    /** The next activity the app asked for, taken off the queue. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A click, then the looper runs (butterknife takes clicks again only after its posted reset has run). */
    static void click(AppHost host, View view) {
        view.performClick();
        host.run(100);
    }

    /** A finger put down and lifted at the point of the view. */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first visible text view under the view that shows exactly the text, else null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
