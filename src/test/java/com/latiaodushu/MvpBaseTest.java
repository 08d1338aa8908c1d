/*
 * Runs the point-log list screen with its presenter to check the mvp bases. One test checks that
 * the presenter is attached to its view on create and detached on finish. The other checks refresh
 * and load-more paging against 22 server log entries.
 */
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;

/** The mvp bases on a real list screen (the point log) with its presenter, against the replacement server. */
public class MvpBaseTest extends AppTestBase {

    @Test
    public void presenterIsInjectedAndAttachedOnCreateAndReleasedOnDestroy() throws Exception {
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), PointDetialActivity.class));
        // The presenter field is private in ActivityView, so presenter() reads it by reflection.
        BasePresenter<?> presenter = presenter(screen);
        assertSame(screen, presenter.view);
        screen.finish();
        host.run(100);
        assertNull(presenter.view);
    }

    @Test
    public void refreshAsksForPage0AndLoadMoreForTheNextPageOnlyWhileTheLastWasFull() throws Exception {
        BookDataSource service = DataLayerTest.registered();
        String me = login();
        for (int i = 0; i < 22; i++) invitedBy(me);  // 22 log entries: a full page of 20, then 2
        PointDetialActivity screen = (PointDetialActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), PointDetialActivity.class));
        RecyclerView list = screen.getRecyclerView();
        host.run(1500);
        // Scrolling past the end of the first page of 20 triggers load-more, which brings the
        // remaining 2 entries.
        list.scrollBy(0, 20000);
        host.run(1500);
        assertEquals(22, items(list).size());

        service.claimTaskReward().toBlocking().first();  // a 23rd, newest entry
        // Scrolling up and back down reaches the end again, which would ask for more if paging
        // allowed it.
        list.scrollBy(0, -20000);
        list.scrollBy(0, 20000);
        host.run(1500);
        assertEquals(22, items(list).size());  // the last page had 2: no further request

        // A refresh asks for page 0 again, so the newest entry, the sign-in reward, comes first.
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
}
