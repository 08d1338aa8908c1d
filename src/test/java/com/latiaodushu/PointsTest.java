/*
 * Covers today's tasks, sign-in, points, the point log, the exchange records and the invite page
 * of a logged-in user. loggedIn() signs a fresh phone in through the user tab, and todayTask()
 * opens the task page from it. Most checks compare screen texts or toasts with what the server
 * answers. Some set up server state over plain HTTP with a second device's token, and invitations
 * are made through invitedBy.
 */
package com.latiaodushu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.user.TodayTaskActivity;
import com.x.mvp.base.recycler.ListRecyclerAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's tasks and sign-in, points, the point log and task reporting, logged in, against the replacement AppHost.serve(). */
public class PointsTest extends AppTestBase {

    /** The started app, logged in with a fresh phone, on the user tab. */
    static MainActivity loggedIn(AppHost host) {
        MainActivity main = AccountTest.userTab(host);
        AccountTest.smsLogin(host, main, freshTel());
        return main;
    }

    static TodayTaskActivity todayTask(AppHost host, MainActivity main) {
        main.findViewById(R.id.todayTask).performClick();
        return (TodayTaskActivity) host.run(1500);
    }

    /** Today's cell while it still offers signing, else null. */
    static View todayCell(Activity task) {
        // The sign grid spans two rows; the first cell whose noSign marker is visible is the one
        // returned.
        for (int row : new int[]{R.id.signRow1, R.id.signRow2}) {
            ViewGroup cells = task.findViewById(row);
            for (int i = 0; i < cells.getChildCount(); i++) {
                // The bgSign child is returned because it is the part that takes the sign click.
                if (cells.getChildAt(i).findViewById(R.id.noSign).getVisibility() == View.VISIBLE) return cells.getChildAt(i).findViewById(R.id.bgSign);
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signingTodayMovesGridAndPoints() {
        TodayTaskActivity task = todayTask(host, loggedIn(host));
        assertEquals("0", text(task, R.id.points));
        todayCell(task).performClick();
        host.run(1500);
        // Once signed, no cell shows noSign, so todayCell gives null.
        assertNull(todayCell(task));
        assertEquals("10", text(task, R.id.points));
        assertTrue(text(task, R.id.pointDec).contains("已领取10积分"));
        // the line's dark and orange parts need a light ground of their own in the orange header
        assertNotNull(task.findViewById(R.id.pointDec).getBackground());
    }

    @Test
    public void signingTwiceGetsServerAnswer() {
        TodayTaskActivity task = todayTask(host, loggedIn(host));
        View cell = todayCell(task);
        cell.performClick();
        // The second click comes before the first answer is handled, so it reaches the server and
        // the toast shows the server's refusal.
        cell.performClick();
        host.run(1500);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
    }

    /** On a taller phone (700 dp), where the new-user list starts within the page's first screen. */
    @Test
    @Config(qualifiers = "h700dp")
    public void emptyInviteCodeShowsServerAnswer() {
        TodayTaskActivity task = todayTask(host, loggedIn(host));
        RecyclerView tasks = task.findViewById(R.id.taskLst);
        // the page scrolls, not the list: it is as tall as all its rows
        assertEquals(tasks.getAdapter().getItemCount() * tasks.getChildAt(0).getHeight(), tasks.getHeight());
        View button = null;
        for (int i = 0; i < tasks.getChildCount(); i++) {
            TextView state = tasks.getChildAt(i).findViewById(R.id.state);
            // The loop keeps the last row whose state reads 去完成, not the first.
            if (state.getText().toString().equals("去完成")) button = state;
        }
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The invite code field is left empty, so the server's answer is the one shown.
        dialog.findViewById(R.id.btn_commit_invite).performClick();
        host.run(1500);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
    }

    /** The state button of the task row with this name. */
    static TextView taskState(Activity task, String name) {
        // The row is found by its description text; the view two parents up is the row, which
        // holds the state button.
        View dec = find(task.findViewById(R.id.taskLst), name);
        return ((View) dec.getParent().getParent()).findViewById(R.id.state);
    }

    @Test
    public void firstShareAndInviteCodeMarkTheirRows() throws Exception {
        TodayTaskActivity task = todayTask(host, loggedIn(host));
        taskState(task, "首次分享APP").performClick();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        host.run(100);
        // Item 0 of the share dialog is chosen, then the run goes on for 7 seconds so the
        // first-share report can finish.
        shadowOf(share.getListView()).performItemClick(0);
        host.run(7000);
        assertEquals("已完成", taskState(task, "首次分享APP").getText().toString());
        assertEquals("去完成", taskState(task, "填写邀请码").getText().toString());
        // A second device signs a fresh phone in; that user's id serves as the invite code typed
        // below.
        String other = get("Service/reportDevice").get("token").getAsString(), tel = freshTel();
        get("SmsVerify/sendSMSCode?type=1&token=" + other + "&tel=" + tel);
        String code = get("User/login?token=" + other + "&tel=" + tel + "&code=" + AppHost.serve().smsCode(tel, 1)).getAsJsonObject("user").get("id").getAsString();
        taskState(task, "填写邀请码").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_input_num)).setText(code);
        dialog.findViewById(R.id.btn_commit_invite).performClick();
        host.run(1500);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已完成", taskState(task, "填写邀请码").getText().toString());
    }

    @Test
    public void pointLogPages() throws Exception {
        MainActivity main = loggedIn(host);
        String uid = get("User/getInfo?token=" + token()).getAsJsonObject("user").get("id").getAsString();
        // 21 invitations give 21 log entries, one more than a page of 20.
        for (int i = 0; i < 21; i++) invitedBy(uid);
        main.findViewById(R.id.userPoint).performClick();
        Activity points = host.run(1500);
        points.findViewById(R.id.pointDetial).performClick();
        Activity log = host.run(1500);
        RecyclerView list = log.findViewById(R.id.recycler_view);
        // the first page of 20 is near the bottom, so the second page (start 20) follows
        assertEquals(21, ((ListRecyclerAdapter) list.getAdapter()).getItems().size());
        // Scrolling to the last item must not add a third page, since the second page held only 1
        // entry.
        list.scrollToPosition(20);
        host.run(500);
        assertEquals(21, ((ListRecyclerAdapter) list.getAdapter()).getItems().size());
    }

    @Test
    public void readingSpanReportsItsTasks() {
        MainActivity main = loggedIn(host);
        // 890 seconds read earlier today: the first ten-second tick reaches the 900 of "首次阅读15分钟小说"
        XApplication.getInstance2().getDbHelper().putTaskProgress(0, 890);
        read(host, openDetail(host, "b01", false));
        // The reader stays open for 4.3 seconds of run time before it is finished.
        Activity reader = host.run(4300);
        reader.finish();
        // Closing the reader shows the detail page, which is finished too so that the main screen
        // is back on top.
        host.run(300).finish();
        TodayTaskActivity task = todayTask(host, (MainActivity) host.run(1000));
        // The 50 points checked here are the reward of the reading task that this read completes.
        assertEquals("50", text(task, R.id.points));
        RecyclerView tasks = task.findViewById(R.id.taskLst);
        TextView first = tasks.getChildAt(0).findViewById(R.id.dec);
        assertEquals("首次阅读15分钟小说", first.getText().toString());
        assertEquals("已完成", ((TextView) tasks.getChildAt(0).findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void exchangeRecordsShowTheEmptyView() {
        loggedIn(host).findViewById(R.id.userPoint).performClick();
        host.run(1500).findViewById(R.id.exRecord).performClick();
        Activity records = host.run(1500);
        assertTrue(String.valueOf(records), records instanceof com.rendatra.novel.ui.user.ExRecoedActivity);
        assertTrue(AppHost.visibleTexts(records).contains("暂无记录"));
    }

    @Test
    public void inviteShowsTheServersCounts() throws Exception {
        MainActivity main = loggedIn(host);
        // The token is read from the app's own preferences under the name and key it saves them
        // with.
        String token = main.getSharedPreferences("com.aikesi.app.DEFAULT_PREF", 0).getString("KEY_TOKEN", "");
        invitedBy(get("User/getInfo?token=" + token).getAsJsonObject("user").get("id").getAsString());
        // nothing in the app starts it: the host does, as the manifest declares it
        Activity invite = host.start(new android.content.Intent(main, com.rendatra.novel.ui.user.InviteActivity.class));
        host.run(1500);
        // One invitation above gives one invite, one login and 100 points.
        assertEquals("邀请 1 人", text(invite, R.id.inviteCount));
        assertEquals("登录 1 人", text(invite, R.id.loginCount));
        assertEquals("已赚 100 积分", text(invite, R.id.point));
    }
}
