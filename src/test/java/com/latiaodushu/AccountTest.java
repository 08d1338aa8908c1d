/*
 * Drives the login, user tab, settings, feedback and forced-logout flows through real views under
 * Robolectric, advancing the app with host.run between taps. The tests check the texts, toasts and
 * activities that result, and the requests the test server recorded. userTab brings every account
 * test to the same starting screen, and smsLogin builds on it, reading the SMS code straight from
 * AppHost.serve(). Tests that log in take their number from freshTel.
 */
package com.latiaodushu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.setup.FeedbackActivity;
import com.rendatra.novel.ui.user.login.LoginBindPhoneFragment;
import com.rendatra.novel.ui.user.login.LoginSmsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login, the user tab, settings and feedback, from the started app against the replacement AppHost.serve(). */
public class AccountTest extends AppTestBase {
    /** Launches the app, taps past the splash and opens the user tab. */
    static MainActivity userTab(AppHost host) {
        // The 800 run lets the splash lay out count_down_container before it is clicked.
        host.launch();
        host.run(800);
        host.current().findViewById(R.id.count_down_container).performClick();
        // The cast throws ClassCastException if the activity returned after 1500 is not yet
        // MainActivity.
        MainActivity main = (MainActivity) host.run(1500);
        // Index 3 is the tab the tests then query for gotoLogin, point and setting; the 1000 run
        // lets it settle.
        main.selectTab(3);
        host.run(1000);
        return main;
    }

    /** The view of the given id inside the login page of that class. */
    static View page(Activity login, Class<?> page, int id) {
        // Fragments are looked up by their class name as tag; if that page was never added,
        // findFragmentByTag returns null and this throws NullPointerException.
        return ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag(page.getName()).getView().findViewById(id);
    }

    /** From the user tab: the login button, the phone, the code the server sent, login; back on the user tab. */
    static void smsLogin(AppHost host, MainActivity main, String tel) {
        main.findViewById(R.id.gotoLogin).performClick();
        // The activity returned here is the login screen the click opened, and the phone field is
        // filled on it.
        Activity login = host.run(500);
        ((TextView) login.findViewById(R.id.phone)).setText(tel);
        login.findViewById(R.id.next).performClick();
        // The 1500 run gives the code request time to reach the server and the SMS page time to
        // appear; smsCode(tel, 1) then reads the code the server holds for this number.
        host.run(1500);
        ((TextView) page(login, LoginSmsFragment.class, R.id.sms)).setText(AppHost.serve().smsCode(tel, 1));
        page(login, LoginSmsFragment.class, R.id.commit).performClick();
        // The 2000 run covers the login call and the return, after which callers expect main to be
        // current again.
        host.run(2000);
    }

    @Test
    public void smsLoginShowsUserOnUserTab() {
        MainActivity main = userTab(host);
        // Logged out, the button shows 登录/注册 (log in / register).
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.gotoLogin)).getText().toString());
        String tel = freshTel();
        smsLogin(host, main, tel);
        assertEquals(main, host.current());
        // After login the button shows the number masked, with the first three digits, four
        // asterisks and the rest; 13812345678 becomes 138****5678.
        assertEquals(tel.substring(0, 3) + "****" + tel.substring(7), ((TextView) main.findViewById(R.id.gotoLogin)).getText().toString());
        // A new account shows 0积分, zero points.
        assertEquals("0积分", ((TextView) main.findViewById(R.id.point)).getText().toString());
    }
    @Test
    public void wrongPhoneShowsItsMessage() {
        userTab(host).findViewById(R.id.gotoLogin).performClick();
        Activity login = host.run(500);
        ((TextView) login.findViewById(R.id.phone)).setText("12345678901");
        // performClick calls the listener even on a disabled view, so the validation toast is
        // still reached.
        assertFalse(login.findViewById(R.id.next).isEnabled());
        login.findViewById(R.id.next).performClick();
        host.run(500);
        // The toast reads 请输入正确号码 (enter a correct number).
        assertEquals("请输入正确号码", ShadowToast.getTextOfLatestToast());
        // The server must hold no code for the rejected number after this attempt.
        assertNull(AppHost.serve().smsCode("12345678901", 1));
    }

    @Test
    public void thirdPartySignInReachesBindPhoneAndBinds() {
        MainActivity main = userTab(host);
        main.findViewById(R.id.gotoLogin).performClick();
        Activity login = host.run(500);
        login.findViewById(R.id.wxLogin).performClick();
        host.run(1500);
        // A new third-party account has no phone yet, so the login screen must switch to the
        // fragment tagged with LoginBindPhoneFragment's class name.
        View bindPage = ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag(LoginBindPhoneFragment.class.getName()).getView();
        assertTrue(bindPage.isShown());
        String tel = freshTel();
        ((TextView) bindPage.findViewById(R.id.phone)).setText(tel);
        bindPage.findViewById(R.id.bind).performClick();
        // Without a code the bind button toasts 请输入验证码 (enter the code) at once, before any run.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        host.run(200);
        bindPage.findViewById(R.id.getSms).performClick();
        // The 1500 run lets the code request finish; the bind flow reads its code with 2 as the
        // second argument, where SMS login uses 1.
        host.run(1500);
        ((TextView) bindPage.findViewById(R.id.sms)).setText(AppHost.serve().smsCode(tel, 2));
        bindPage.findViewById(R.id.bind).performClick();
        assertEquals(main, host.run(2000));
        // The user tab shows a name starting with weixin_ instead of a masked phone.
        assertTrue(((TextView) main.findViewById(R.id.gotoLogin)).getText().toString().startsWith("weixin_"));

        // logged out in the settings, the same account signs in again: already bound, straight back
        main.findViewById(R.id.setting).performClick();
        // The settings page comes back from run(1000); the page returned after the logout click is
        // then finished to get back to main.
        host.run(1000).findViewById(R.id.logout).performClick();
        host.run(1500).finish();
        host.run(1000);
        main.findViewById(R.id.gotoLogin).performClick();
        host.run(500).findViewById(R.id.wxLogin).performClick();
        // This time no bind page appears, because the account already has its phone.
        assertEquals(main, host.run(2000));
        assertTrue(((TextView) main.findViewById(R.id.gotoLogin)).getText().toString().startsWith("weixin_"));
    }

    @Test
    public void logoutHidesRowAndUserTabShowsLoggedOut() {
        MainActivity main = userTab(host);
        smsLogin(host, main, freshTel());
        main.findViewById(R.id.setting).performClick();
        Activity setting = host.run(1000);
        assertTrue(setting.findViewById(R.id.logout).isShown());
        setting.findViewById(R.id.logout).performClick();
        host.run(1500);
        // The logout row hides itself while the settings page stays open until it is finished.
        assertFalse(setting.findViewById(R.id.logout).isShown());
        setting.finish();
        assertEquals(main, host.run(1500));
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.gotoLogin)).getText().toString());
    }

    @Test
    public void clearCacheEmptiesIt() throws Exception {
        MainActivity main = userTab(host);
        // A 4096-byte file in the cache dir makes sure the shown size is not 0B before clearing.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "junk"))) {
            out.write(new byte[4096]);
        }
        main.findViewById(R.id.setting).performClick();
        Activity setting = host.run(1000);
        TextView size = setting.findViewById(R.id.cacheHint);
        assertNotEquals("0B", size.getText().toString());
        setting.findViewById(R.id.clearCache).performClick();
        host.run(1000);
        // 缓存清理完成 (cache cleared) must be among the visible texts of the settings page, and the
        // same size label must now read 0B.
        assertTrue(AppHost.visibleTexts(setting).contains("缓存清理完成"));
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void feedbackChecksTypeThenSends() {
        // userTab only gets the app started and past the splash; FeedbackActivity is then opened
        // directly by intent.
        userTab(host);
        Activity feedback = host.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        ((TextView) feedback.findViewById(R.id.fbContent)).setText("章节错乱");
        feedback.findViewById(R.id.commit).performClick();
        // Content alone is not enough: with no type checked the commit toasts 请选择问题类型 (choose a
        // problem type) straight away.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        host.run(200);
        CheckBox type = feedback.findViewById(R.id.chk1);
        type.setChecked(true);
        ((TextView) feedback.findViewById(R.id.fbContact)).setText("12345@qq.com");
        feedback.findViewById(R.id.commit).performClick();
        host.run(1500);
        // Success toasts 谢谢您的反馈 (thanks for your feedback) and destroys the activity.
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isDestroyed());
        // The last JSON body the server received must be the feedback; fbCatName equals the
        // checkbox label, so the type is sent as its text.
        JsonObject sent = AppHost.serve().received().get(AppHost.serve().received().size() - 1);
        assertEquals(type.getText().toString(), sent.get("fbCatName").getAsString());
        assertEquals("章节错乱", sent.get("fbContent").getAsString());
        assertEquals("12345@qq.com", sent.get("fbContact").getAsString());
    }

    @Test
    public void code6FromTheServerLogsOutOnTheUserTab() throws Exception {
        MainActivity main = userTab(host);
        String tel = freshTel();
        smsLogin(host, main, tel);
        // the same phone signs in on another device: this device's token now gets 6
        ListRulesTest.otherDevice(tel);
        // Opening follow_me and closing it again makes the app send a request with the old token,
        // which the server answers with code 6.
        main.findViewById(R.id.follow_me).performClick();
        host.run(500).finish();
        assertEquals(main, host.run(1500));
        // Back on main, the user tab must show the logged-out label again.
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.gotoLogin)).getText().toString());
        // The service behind the app component must also have dropped its current user, not just
        // the label.
        assertNull(((com.rendatra.novel.component.AppComponent2) com.rendatra.novel.XApplication.getAppComponent()).service().getCurrentUser());
    }
}
