/*
 * Drives chapter downloads through the started app: picker() goes from the main screen to a book's
 * detail page and taps its download button to reach the chapter picker. The tests then tap picker
 * rows and start the download, and check the chapter files CacheManager holds and the task rows of
 * the download manager screen. Tests that call hold() before the download tap and release() later
 * can look at a task while its first chapter is still pending. row(), status() and taskRow() read
 * laid-out RecyclerView children, so they only see rows that are on screen.
 */
package com.latiaodushu;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.rendatra.novel.ui.download.ChapterDownloadActivity;
import com.rendatra.novel.ui.download.DownloadActivity;
import com.rendatra.novel.ui.main.MainActivity;
import com.x.service.entity.Chapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Chapter downloads: the picker, the download service and the download manager. */
public class DownloadTest extends AppTestBase {

    /**
     * Runs after every test, so a test that fails between hold() and its own release() does not
     * leave the shared server held for the next test.
     */
    @After
    public void release() {
        AppHost.serve().release();
    }

    /** The started app (main screen, which starts the download service), then the book's detail and its 批量下载 picker. */
    private Activity picker(String bookId) {
        // The main screen gets a second to run its start-up requests before the detail page is
        // started on top of it.
        Activity main = startMain(0);
        host.run(1000);
        host.start(new Intent(main, BookDetialActivity.class).putExtra("id", bookId));
        // host.run returns the activity then on screen, so this click lands on the detail page's
        // download button.
        host.run(1500).findViewById(R.id.bookDownload).performClick();
        Activity picker = host.run(1500);
        assertTrue(picker instanceof ChapterDownloadActivity);
        return picker;
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so index i matches chapter i + 1
     * only while the list sits at its top.
     */
    private static View row(Activity activity, int i) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(i);
    }

    /**
     * A hidden status view reads as "", which lets a test assert that a row has no status.
     */
    private static String status(View row) {
        View status = row.findViewById(R.id.status);
        return status.getVisibility() == View.VISIBLE ? ((TextView) status).getText().toString() : "";
    }

    @Test
    public void threeChaptersDownloadIntoTheCache() {
        Activity picker = picker("b10");
        // Rows 0 to 2 are chapters 1 to 3, which the loop at the end expects in the cache.
        for (int i = 0; i < 3; i++) row(picker, i).findViewById(R.id.item).performClick();
        assertTrue(AppHost.visibleTexts(picker).contains("已选：3章"));
        picker.findViewById(R.id.download).performClick();
        host.run(3000);
        for (int n = 1; n <= 3; n++) assertNotNull("chapter " + n, CacheManager.getInstance().getChapterFile("b10", n));
    }

    @Test
    public void pausedTaskResumes() {
        Activity picker = picker("b08");
        for (int i = 0; i < 3; i++) row(picker, i).findViewById(R.id.item).performClick();
        // Held before the download tap, so the first chapter's request is still pending when the
        // manager screen opens.
        AppHost.serve().hold();
        picker.findViewById(R.id.download).performClick();
        host.run(500);
        // a service started later than the download service keeps its own binder
        picker.startService(new Intent(picker, OtherService.class));
        host.run(100);
        // the download notification's screen; the task waits on its first chapter
        Activity manager = host.start(new Intent(picker, DownloadActivity.class));
        host.run(300);
        View task = taskRow(manager, "你好，旧时光里的你");
        // The percentage view is the pause toggle; it is tapped while the first chapter is still
        // held.
        task.findViewById(R.id.precentage).performClick();
        AppHost.serve().release();
        host.run(1500);
        // The row is looked up again after the run, because the list may have rebound its views.
        task = taskRow(manager, "你好，旧时光里的你");
        assertEquals("暂停下载", ((TextView) task.findViewById(R.id.propress)).getText().toString().trim());
        // A paused task must not go on to the last chapter, so chapter 3 stays out of the cache.
        assertNull(CacheManager.getInstance().getChapterFile("b08", 3));

        // A second tap on the same view resumes the task, which then fills chapters 1 to 3.
        task.findViewById(R.id.precentage).performClick();
        host.run(2000);
        for (int n = 1; n <= 3; n++) assertNotNull("chapter " + n, CacheManager.getInstance().getChapterFile("b08", n));
        task = taskRow(manager, "你好，旧时光里的你");
        assertEquals("下载完成", ((TextView) task.findViewById(R.id.propress)).getText().toString().trim());
    }

    @Test
    public void managerOpenedAfterTheDownloadShowsItDone() {
        Activity picker = picker("b09");
        for (int i = 0; i < 3; i++) row(picker, i).findViewById(R.id.item).performClick();
        picker.findViewById(R.id.download).performClick();
        host.run(3000);
        Activity manager = host.start(new Intent(picker, DownloadActivity.class));
        host.run(300);
        View task = taskRow(manager, "末日方舟");
        assertEquals("下载完成", ((TextView) task.findViewById(R.id.propress)).getText().toString().trim());
        assertEquals("100%", ((TextView) task.findViewById(R.id.precentage)).getText().toString());
    }

    @Test
    public void pauseDuringTheLastChapterEndsTheTask() {
        // With only chapter 1 picked, the pause arrives during the task's last and only chapter,
        // and the task still ends as done.
        Activity picker = picker("b04");
        row(picker, 0).findViewById(R.id.item).performClick();
        AppHost.serve().hold();
        picker.findViewById(R.id.download).performClick();
        host.run(500);
        Activity manager = host.start(new Intent(picker, DownloadActivity.class));
        host.run(300);
        taskRow(manager, "江湖夜雨十年灯").findViewById(R.id.precentage).performClick();
        AppHost.serve().release();
        host.run(1500);
        assertEquals("下载完成", ((TextView) taskRow(manager, "江湖夜雨十年灯").findViewById(R.id.propress)).getText().toString().trim());
    }

    /**
     * onBind returns null, so nothing can bind to it; it only has to be running next to the
     * download service.
     */
    public static class OtherService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * Matches on the title text of each laid-out row; the error lists the visible texts so a
     * failing run shows what the screen held.
     */
    private static View taskRow(Activity manager, String title) {
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) return row;
        }
        throw new AssertionError("no task row for " + title + " in " + AppHost.visibleTexts(manager));
    }

    @Test
    public void cachedChaptersShowAsCached() {
        Chapter chapter = new Chapter();
        chapter.body = "离线可读的第二章正文，已经保存在本机的缓存目录里，不必再联网获取。";
        // chapter 2 is already cached
        CacheManager.getInstance().saveChapterContent("b12", 2, chapter);
        Activity picker = picker("b12");
        assertEquals("", status(row(picker, 0)));
        // Row 1 is chapter 2, the one saved into the cache above.
        assertEquals("已缓存", status(row(picker, 1)));
        row(picker, 1).findViewById(R.id.item).performClick();
        // Tapping a cached row does not add it to the selection, so the summary never reads one
        // chapter picked.
        assertTrue(!AppHost.visibleTexts(picker).contains("已选：1章"));
    }
}
