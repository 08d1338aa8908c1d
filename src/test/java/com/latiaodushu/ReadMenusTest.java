/*
 * Checks the reader's menus: the table of contents, the change of source, error reports, the links
 * to other pages, auto reading and the offer to shelve the book on back. Each test opens the
 * reader from a book's detail page in the started app and then reads private state by reflection
 * through field(). list() finds the first RecyclerView under a view, and rowText() reads a text
 * from one of its rows.
 */
package com.latiaodushu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.ui.download.ChapterDownloadActivity;
import com.rendatra.novel.ui.read.ReadActivity;
import com.rendatra.novel.ui.setup.FeedbackActivity;
import com.rendatra.novel.widget.readview.aim.PageAnimSwitcher;
import com.rendatra.novel.widget.readview.aim.ReadView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The reader's menus, run from the reader opened on the detail page of the started app. */
public class ReadMenusTest extends AppTestBase {

    /**
     * Walks up from the object's class through its superclasses, so fields declared in a base
     * class are found too; the first field with the name wins.
     */
    static Object field(Object o, String name) {
        try {
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(o);
                    }
                }
            }
            // No class in the chain declares the name.
            throw new IllegalArgumentException(name);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search that returns the first RecyclerView met, or null when there is none.
     */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) root).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    static String rowText(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tocMarksCurrentChapterAndTapJumpsToIt() {
        ReadActivity reader = read(host, openDetail(host, "b01", false));
        reader.findViewById(R.id.tvBookReadToc).performClick();
        host.run(500);
        RecyclerView toc = list(reader.findViewById(R.id.side_menu_container));
        assertEquals(4, toc.getAdapter().getItemCount());
        TextView first = toc.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        TextView second = toc.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title);
        // The current chapter, row 0, is drawn in the highlight colour and the next row is not.
        assertEquals(Color.parseColor("#df4d37"), first.getCurrentTextColor());
        assertNotEquals(Color.parseColor("#df4d37"), second.getCurrentTextColor());

        toc.findViewHolderForAdapterPosition(2).itemView.performClick();
        host.run(2000);
        ReadView page = (ReadView) field(reader, "readView");
        // Row 2 is the third entry, and read position 0 holds the chapter number, here 3.
        assertEquals(3, page.getReadPos()[0]);
        assertFalse(((android.support.v4.widget.DrawerLayout) reader.findViewById(R.id.drawer_layout)).isDrawerOpen(android.view.Gravity.LEFT));
    }

    @Test
    public void changeSourceUpdatesShelfCopyAndReloads() {
        ReadActivity reader = read(host, openDetail(host, "b03", true));
        reader.findViewById(R.id.tvBookSource).performClick();
        host.run(1500);
        // The source dialog is a support DialogFragment that is found by its tag.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) reader).getSupportFragmentManager().findFragmentByTag("SchemeDetialDialog");
        RecyclerView sources = list(dialog.getView());
        // Row 0 is the current source and shows the current marker.
        assertEquals("竹林书阁", rowText(sources, 0, R.id.dec));
        assertEquals(View.VISIBLE, sources.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.current).getVisibility());

        sources.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.run(2500);
        assertEquals("青灯书屋", BookCollection.getInstance().findBook("b03").sourceName);
        assertEquals("来源于：青灯书屋", ((TextView) reader.findViewById(R.id.tvDownloadProgress)).getText().toString());
        ReadView page = (ReadView) field(reader, "readView");
        // After the switch the reader goes back to chapter 1 of the new source.
        assertEquals(1, page.getReadPos()[0]);
        // The presenter's book now points at site 3, the new source.
        assertTrue(((com.x.service.entity.BookListsBean) field(field(reader, "presenter"), "book")).defSource.contains("/site/3/"));
    }

    @Test
    public void errorReportReachesServerAndThanks() {
        ReadActivity reader = read(host, openDetail(host, "b03", false));
        reader.findViewById(R.id.tvBookReadError).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list sits somewhere in the dialog's view tree, so the search starts from the root
        // view.
        RecyclerView reasons = list(dialog.findViewById(R.id.listView).getRootView());
        host.run(200);
        assertEquals(5, reasons.getAdapter().getItemCount());
        assertEquals("内容缺失", rowText(reasons, 1, R.id.dec));
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.run(1500);
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedbackDownloadAndSourceLinksOpenTheirPages() {
        ReadActivity reader = read(host, openDetail(host, "b03", false));
        reader.findViewById(R.id.feedback).performClick();
        // next() gives the intent started by the tap, and host.run(50) lets it settle before the
        // next tap.
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        host.run(50);
        reader.findViewById(R.id.tvBookReadDownload).performClick();
        assertEquals(ChapterDownloadActivity.class.getName(), next().getComponent().getClassName());
        host.run(50);
        reader.findViewById(R.id.tvDownloadProgress).performClick();
        Intent browse = next();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The source link opens the current chapter's page on site 2 in a browser view intent.
        assertTrue(browse.getDataString(), browse.getDataString().endsWith("/site/2/b03/1.html"));
    }

    @Test
    public void autoReadSpeedAndExit() {
        ReadActivity reader = read(host, openDetail(host, "b03", false));
        ReadView page = (ReadView) field(reader, "readView");
        reader.findViewById(R.id.auto_read).performClick();
        assertTrue(((PageAnimSwitcher) field(page, "pageAnimation")).isAutoReading());

        // A tap in the middle of the page during auto reading opens the speed dialog.
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        Dialog speed = ShadowDialog.getLatestDialog();
        assertTrue(speed.isShowing());
        TextView level = speed.findViewById(R.id.level);
        speed.findViewById(R.id.minor).performClick();
        // The speed starts at 20, so minus gives 19 and plus returns it to 20.
        assertEquals("19", level.getText().toString());
        speed.findViewById(R.id.plus).performClick();
        assertEquals("20", level.getText().toString());

        speed.findViewById(R.id.cannel).performClick();
        assertEquals("退出自动阅读", ShadowToast.getTextOfLatestToast());
        assertFalse(((PageAnimSwitcher) field(page, "pageAnimation")).isAutoReading());
    }

    @Test
    public void backAfterFiveMinutesOffersToAddTheBook() {
        Activity detail = openDetail(host, "b05", false);
        ReadActivity reader = read(host, detail);
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Right after opening, back closes the reader without an offer.
        assertTrue(reader.isFinishing());
        host.run(300);

        reader = read(host, detail);
        Object presenter = field(reader, "presenter");
        try {
            Field start = presenter.getClass().getDeclaredField("startTime");
            start.setAccessible(true);
            // startTime is moved back by 5 minutes and 1 second, so the elapsed time is just past
            // five minutes.
            start.setLong(presenter, start.getLong(presenter) - 5 * 60 * 1000 - 1000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Past five minutes, back shows the add-to-shelf offer and leaves the reader open until it
        // is answered.
        assertFalse(reader.isFinishing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("加入书架，下次继续阅读ヽ(ﾟ▽ﾟ)ノ", ((TextView) offer.findViewById(R.id.text)).getText().toString());
        offer.findViewById(R.id.ok).performClick();
        host.run(1500);
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertTrue(BookCollection.getInstance().containsBook("b05"));
        assertTrue(reader.isFinishing());
    }
}
