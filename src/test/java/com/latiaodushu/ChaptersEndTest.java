/*
 * Opens the chapter list, the book's end page and the reader through the base class's helpers. For
 * each screen it checks what is shown and which activity a tap asks for. next() takes the
 * requested intent off the queue right after the click; a host.run in between would take it first
 * and start the activity. The chapter-list lookups reuse ReadMenusTest.list.
 */
package com.latiaodushu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.rendatra.novel.ui.book.BookLstActivity;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.read.BookEndActivity;
import com.rendatra.novel.ui.read.ReadActivity;
import com.rendatra.novel.ui.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.latiaodushu.ReadMenusTest.list;
import static com.latiaodushu.ReadMenusTest.rowText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The chapter list, the book's end and the reader's ad slots. */
public class ChaptersEndTest extends AppTestBase {
    /**
     * The colour that row titles are compared against to tell the marked chapter from the others.
     */
    static final int MARK = Color.parseColor("#df4d37");

    /**
     * A depth-first search in child order; it returns the first Toolbar found, or null when there
     * is none.
     */
    static Toolbar toolbar(View root) {
        if (root instanceof Toolbar) return (Toolbar) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Toolbar t = toolbar(((ViewGroup) root).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not bound, so callers only ask
     * for rows that are on screen.
     */
    static int titleColor(RecyclerView list, int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.title)).getCurrentTextColor();
    }

    @Test
    public void chapterListMarksSavedChapterReversesAndOpensReader() {
        // Progress saved at chapter 3 marks adapter row 2, because rows count from 0 and chapters
        // from 1.
        ReaderSettings.getInstance().saveReadProgress("b01", 3, 0, 0, "");
        Activity detail = openDetail(host, "b01", false);
        detail.findViewById(R.id.charpter).performClick();
        Activity chapters = host.run(2000);
        RecyclerView list = list(chapters.findViewById(android.R.id.content));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(MARK, titleColor(list, 2));
        assertNotEquals(MARK, titleColor(list, 0));

        // Runs the toolbar's sort item as a menu tap would, and that sort reverses the layout
        // manager.
        toolbar(chapters.getWindow().getDecorView()).getMenu().performIdentifierAction(R.id.action_sort, 0);
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).getReverseLayout());

        // Clicking adapter position 1 sends recommendCHAPTER 2, so the extra is the position plus
        // one.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = next();
        assertEquals(ReadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("recommendCHAPTER", 0));

        // Finishing the list and running 300 ms brings the detail back to the front. The list
        // opened from its last-update line marks row 3, the fourth chapter.
        chapters.finish();
        host.run(300);
        detail.findViewById(R.id.last_update).performClick();
        list = list(host.run(2000).findViewById(android.R.id.content));
        assertEquals(MARK, titleColor(list, 3));
    }

    @Test
    public void bookEndShowsItsCategoryBooksAndLinks() {
        // The app is launched first, so the end page opens above a started app.
        host.launch();
        host.run(1000);
        host.start(new Intent(RuntimeEnvironment.getApplication(), BookEndActivity.class).putExtra("id", "b01"));
        Activity end = host.run(2000);
        assertTrue(AppHost.visibleTexts(end).contains("青云剑歌"));
        assertEquals("仙侠小说还有", ((TextView) end.findViewById(R.id.same_tag_more)).getText().toString());
        String[] titles = {((TextView) end.findViewById(R.id.title_1)).getText().toString(),
                ((TextView) end.findViewById(R.id.title_2)).getText().toString(),
                ((TextView) end.findViewById(R.id.title_3)).getText().toString()};
        // Only two other books share b01's category, so the third slot is left invisible.
        assertEquals(Arrays.asList("凌霄问道", "江湖夜雨十年灯"), Arrays.asList(titles).subList(0, 2));
        assertEquals(View.INVISIBLE, end.findViewById(R.id.t3).getVisibility());

        end.findViewById(R.id.same_tag_more).performClick();
        assertEquals(BookLstActivity.class.getName(), next().getComponent().getClassName());
        // The short run lets the click debounce lift before the next click.
        host.run(50);
        end.findViewById(R.id.add).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        end.findViewById(R.id.t1).performClick();
        Intent next = next();
        assertEquals(BookDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b12", next.getStringExtra("id"));
        // Tapping a category book also finishes the end page.
        assertTrue(end.isFinishing());
    }

    @Test
    public void readerAdSlotsFilledWithAdButtonOpeningLogin() {
        ReadActivity reader = read(host, openDetail(host, "b03", false));
        ViewGroup top = reader.findViewById(R.id.express_ad_container_end);
        // The end slots get at least two children and the start slot at least one; the end slot's
        // last child is the button that asks for login.
        assertTrue(top.getChildCount() >= 2);
        assertTrue(((ViewGroup) reader.findViewById(R.id.express_ad_container_end_s)).getChildCount() >= 2);
        assertTrue(((ViewGroup) reader.findViewById(R.id.express_ad_container_start)).getChildCount() >= 1);
        top.getChildAt(top.getChildCount() - 1).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void readerAdSlotsHiddenForAdFreeLoggedInUser() throws Exception {
        // logged in as the login screen does it; one invite's 100 points spent on the exchange page's 免广告1天
        PointsTest.loggedIn(host);
        // The invite earns the points that the exchange page spends. The response must contain the
        // success text before the reader opens.
        invitedBy(api().getCurrentUser().id);
        assertTrue(fetch("h5/shoping/goodsdetail/?token=" + token() + "&goodsId=g1&confirm=1").contains("兑换成功"));
        Activity reader = read(host, openDetail(host, "b03", false));
        assertEquals(0, ((ViewGroup) reader.findViewById(R.id.express_ad_container_end)).getChildCount());
        assertEquals(0, ((ViewGroup) reader.findViewById(R.id.express_ad_container_end_s)).getChildCount());
        assertEquals(0, ((ViewGroup) reader.findViewById(R.id.express_ad_container_start)).getChildCount());
    }
}
