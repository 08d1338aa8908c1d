package com.latiaodushu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.rendatra.novel.ui.user.PointDetialActivity;
import com.x.mvp.base.a.BasePresenter;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.api.BookDataSource;
import com.x.service.entity.user.PointLogs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import bookserver.BookServer;

import static org.junit.Assert.*;

/** The mvp bases on a real list screen (the point log) with its presenter, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MvpBaseTest {
    private static long tel = 13000000000L + System.nanoTime() % 1000000000L;
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @After
    public void end() {
        AppHost.endProcess();
    }

    @Test
    public void presenterIsInjectedAndAttachedOnCreateAndReleasedOnDestroy() throws Exception {
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), PointDetialActivity.class));
        BasePresenter<?> presenter = presenter(screen);
        assertSame(screen, presenter.view);
        screen.finish();
        host.run(100);
        assertNull(presenter.view);
    }

    @Test
    public void refreshAsksForPage0AndLoadMoreForTheNextPageOnlyWhileTheLastWasFull() throws Exception {
        BookDataSource service = DataLayerTest.registered();
        String me = login(service);
        for (int i = 0; i < 22; i++) invite(me);  // 22 log entries: a full page of 20, then 2
        PointDetialActivity screen = (PointDetialActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), PointDetialActivity.class));
        RecyclerView list = screen.getRecyclerView();
        host.run(1500);
        list.scrollBy(0, 20000);
        host.run(1500);
        assertEquals(22, items(list).size());

        service.claimTaskReward().toBlocking().first();  // a 23rd, newest entry
        list.scrollBy(0, -20000);
        list.scrollBy(0, 20000);
        host.run(1500);
        assertEquals(22, items(list).size());  // the last page had 2: no further request

        screen.onRefreshBegin(screen.getPtrFrame());
        host.run(1500);
        assertEquals("签到奖励", ((PointLogs.Point) items(list).get(0)).name);
    }

    private static BasePresenter<?> presenter(Activity screen) throws Exception {
        Field f = ActivityView.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return (BasePresenter<?>) f.get(screen);
    }

    private static List<?> items(RecyclerView list) {
        return ((ListRecyclerAdapter<?, ?>) list.getAdapter()).getItems();
    }

    private static String login(BookDataSource service) {
        String t = "" + tel++;
        service.sendSmsCode(t, 1).toBlocking().first();
        return service.login(t, AppHost.serve().smsCode(t, 1)).toBlocking().first().user.id;
    }

    /** A new user on another device fills in the code of the given user. */
    private static void invite(String inviter) throws IOException {
        BookServer server = AppHost.serve();
        String token = get("Service/reportDevice").replaceAll(".*\"token\":\"(\\w+)\".*", "$1"), t = "" + tel++;
        get("SmsVerify/sendSMSCode?type=1&tel=" + t);
        get("User/login?token=" + token + "&tel=" + t + "&code=" + server.smsCode(t, 1));
        assertTrue(get("user/bindInviteCode?token=" + token + "&code=" + inviter).contains("\"errorCode\":0"));
    }

    private static String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.serve().baseUrl() + path).openConnection();
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}
