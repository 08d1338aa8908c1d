/*
 * Runs the shelf tab of the main screen through AppHost against the replacement server and checks
 * what its list shows. Books reach the shelf in one of two ways: by clicking the detail page's
 * shelf label, or by writing them straight into the BookCollection singleton before the tab
 * starts. The list's rows are then read back by their title views. Sorting and the edit screen are
 * reached through popup windows, so the clicks have to come in the order the popups open. The
 * shared collection and cache are cleared between tests by the base class's endProcess.
 */
package com.latiaodushu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.rendatra.novel.ui.bookshelf.BookshelfFragment;
import com.rendatra.novel.ui.bookshelf.ShelfEditFragment;
import com.rendatra.novel.ui.main.MainActivity;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.Chapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shelf tab: order, tap to detail, deleting in the edit screen, the empty shelf. */
public class BookshelfTest extends AppTestBase {

    /** The main screen as MainActivity.start builds it, on the shelf tab. */
    private MainActivity shelfTab() {
        // The intent carries SINGLE_TOP and CLEAR_TOP, so a MainActivity that is already running
        // takes it as a new intent. The 1500 ms run lets the first loading finish, and selecting
        // tab 0 afterwards makes the shelf show whatever tab the intent chose.
        MainActivity main = startMain(0);
        host.run(1500);
        main.selectTab(0);
        host.run(300);
        return main;
    }

    /**
     * Throws instead of returning null, so a test fails at the lookup and not later on a null
     * list.
     */
    private static BookshelfFragment shelf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookshelfFragment) return (BookshelfFragment) f;
        }
        throw new AssertionError("no shelf fragment");
    }

    /**
     * Reads only the rows that are laid out, not the adapter's count. The trailing add tile has an
     * empty title, which is why the expected lists end with "".
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    /**
     * Only _id and title are set; every other field keeps its default.
     */
    private static BookListsBean book(String id, String title) {
        BookListsBean b = new BookListsBean();
        b._id = id;
        b.title = title;
        return b;
    }

    @Test
    public void booksAddedShowInTheOrderChosen() {
        MainActivity main = shelfTab();
        // Each book gets its own detail page over main. After the shelf click, the page is
        // finished, and the 300 ms run destroys it and brings main back to the front before the
        // next id.
        for (String id : new String[]{"b03", "b01", "b05"}) {
            Activity detail = host.start(new Intent(main, BookDetialActivity.class).putExtra("id", id));
            host.run(1500);
            detail.findViewById(R.id.book_shelf).performClick();
            detail.finish();
            host.run(300);
        }
        main.selectTab(0);
        host.run(300);
        RecyclerView list = shelf(main).getRecyclerView();
        // by reading (the default): none read yet, so in the order added, then the add tile
        assertEquals(Arrays.asList("长夜灯", "青云剑歌", "万古神帝纪", ""), titles(list));

        // The first popup's tv_sort_book opens a second popup, and orderByUpdate is taken from
        // that one. Each lookup takes the latest popup window, so the two clicks cannot be
        // swapped.
        main.findViewById(R.id.sortMenu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_sort_book).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.orderByUpdate).performClick();
        host.run(300);
        assertEquals(Arrays.asList("万古神帝纪", "青云剑歌", "长夜灯", ""), titles(list));
    }

    @Test
    public void tapOpensTheBooksDetail() {
        BookCollection.getInstance().addBook(book("b02", "星海拾荒者"));
        MainActivity main = shelfTab();
        shelf(main).getRecyclerView().getChildAt(0).findViewById(R.id.icon).performClick();
        Activity detail = host.run(1500);
        assertTrue(detail instanceof BookDetialActivity);
        assertTrue(AppHost.visibleTexts(detail).contains("星海拾荒者"));
    }

    @Test
    public void lastReadCardAndShelfBothShow() {
        BookCollection.getInstance().addBook(book("b02", "星海拾荒者"));
        BookCollection.getInstance().saveLastReadBook(book("b02", "星海拾荒者"));
        MainActivity main = shelfTab();
        assertTrue(main.findViewById(R.id.lastRead).getHeight() > 0);
        assertTrue(main.findViewById(R.id.shelf).getHeight() > 0);
    }

    @Test
    public void deletingTwoOfThreeLeavesOneAndPostsTheSync() {
        // Each id doubles as its title. A chapter of b04 is cached so the test can check that
        // deleting the book also deletes its file.
        for (String id : new String[]{"b04", "b06", "b07"}) BookCollection.getInstance().addBook(book(id, id));
        Chapter chapter = new Chapter();
        chapter.body = "第一章的正文，缓存在本机，删除书籍时应与书籍一起删去的文件内容。";
        CacheManager.getInstance().saveChapterContent("b04", 1, chapter);
        MainActivity main = shelfTab();
        // The login comes after the tab is up, and the last assertion reads the synced shelf
        // through the logged-in data source.
        login();

        main.findViewById(R.id.sortMenu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_arrangement_book).performClick();
        Activity edit = host.run(500);
        assertTrue(edit instanceof ShelfEditFragment);
        RecyclerView list = edit.findViewById(R.id.recycler_view);
        // Rows 0 and 1 are b04 and b06 in the order they were added, which gives the dialog's
        // count of 2.
        list.getChildAt(0).findViewById(R.id.item).performClick();
        list.getChildAt(1).findViewById(R.id.item).performClick();
        edit.findViewById(R.id.download).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认要删除2本书籍吗?", ((TextView) dialog.findViewById(R.id.title)).getText().toString().trim());
        dialog.findViewById(R.id.ok).performClick();
        host.run(1500);

        assertEquals(1, list.getChildCount());
        assertEquals(1, BookCollection.getInstance().getCollection().size());
        assertEquals("b07", BookCollection.getInstance().getCollection().get(0)._id);
        // A null file means the cached chapter went away with its book.
        assertEquals(null, CacheManager.getInstance().getChapterFile("b04", 1));
        assertEquals(Arrays.asList("b07"), ids(api().getUserBooks().toBlocking().first().books));
    }

    private static List<String> ids(List<BookListsBean> books) {
        List<String> out = new ArrayList<>();
        for (BookListsBean b : books) out.add(b._id);
        return out;
    }

    @Test
    public void addTileShowsTheStoreTabInTheSameMainActivity() {
        BookCollection.getInstance().addBook(book("b02", "星海拾荒者"));
        MainActivity main = shelfTab();
        RecyclerView list = shelf(main).getRecyclerView();
        // The last child is the add tile. Main is already on top, so the intent reaches the same
        // instance, and run returns main and not a new activity.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.item).performClick();
        assertEquals(main, host.run(1000));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.tabpager)).getCurrentItem());
        // With main finished, the stack is empty and run returns null.
        main.finish();
        assertNull(host.run(500));
    }

    @Test
    public void emptyShelfShowsTheEmptyView() {
        MainActivity main = shelfTab();
        // The shelf is gone but its parent keeps a height, so the empty view takes up the page.
        assertEquals(View.GONE, main.findViewById(R.id.shelf).getVisibility());
        assertTrue(AppHost.visibleTexts(main).contains("书架空空如也"));
        // no last-read card, and the empty view gets the page
        assertEquals(0, main.findViewById(R.id.lastRead).getHeight());
        assertTrue(((View) main.findViewById(R.id.shelf).getParent()).getHeight() > 0);
    }
}
