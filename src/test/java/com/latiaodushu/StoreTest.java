package com.latiaodushu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatra.novel.ui.book.BookDetialActivity;
import com.rendatra.novel.ui.book.CatActivity;
import com.rendatra.novel.ui.bookstack.BillActivity;
import com.rendatra.novel.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store tab (书城) of the started app, its lists, categories and rankings, against the replacement server. */
public class StoreTest extends AppTestBase {

    /** The main screen on the store tab, as MainActivity.startOnRecommendTab asks for it. */
    private Activity openStore() {
        startMain(1);
        return host.run(2000);
    }

    /** Taps the view showing the text where it takes taps (its row or cell), then lets the app run. */
    private Activity tap(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        return host.run(2000);
    }

    @Test
    public void sectionShowsItsBooksAndATapOpensTheBook() {
        Activity store = openStore();
        // 男生热门: the male books by followers (books.json)
        List<String> texts = AppHost.visibleTexts(store);
        int section = texts.indexOf("男生热门");
        assertTrue(texts.toString(), section >= 0 && texts.subList(section, texts.size()).containsAll(Arrays.asList("万古神帝纪", "末日方舟", "青云剑歌")));
        // 主编力荐 (ranking r1, six books) is the chief section: its first book on top, the other five in the grid
        View chief = find(store.getWindow().getDecorView(), "万古神帝纪");
        while (chief.findViewById(R.id.booklst) == null) chief = (View) chief.getParent();
        assertEquals(5, ((RecyclerView) chief.findViewById(R.id.booklst)).getAdapter().getItemCount());
        View title = find(store.getWindow().getDecorView(), "末日方舟");
        ((View) title.getParent()).findViewById(R.id.icon).performClick();
        Activity detail = host.run(2500);
        assertTrue(String.valueOf(detail), detail instanceof BookDetialActivity);
        assertEquals("b09", detail.getIntent().getStringExtra("id"));
        assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.visibleTexts(detail).containsAll(Arrays.asList("末日方舟", "北冥")));
    }

    /** Store tab -> 分类 -> 玄幻 (CatActivity): the tag's books, 20 a page. */
    private Activity openCategory() {
        Activity tags = tap(openStore(), "分类");
        return tap(tags, "玄幻");
    }

    @Test
    public void minorTagChipNarrowsTheCategoryList() {
        Activity cat = openCategory();
        assertTrue(String.valueOf(cat), cat instanceof CatActivity);
        assertTrue(AppHost.visibleTexts(cat).toString(), AppHost.visibleTexts(cat).containsAll(Arrays.asList("万古神帝纪", "异界药师")));
        tap(cat, "东方玄幻");
        assertTrue(AppHost.visibleTexts(cat).toString(), AppHost.visibleTexts(cat).contains("万古神帝纪"));
        assertFalse(AppHost.visibleTexts(cat).toString(), AppHost.visibleTexts(cat).contains("异界药师"));
    }

    @Test
    public void categoryListPagesToASecondPage() {
        // books.json: 21 books of 玄幻 — a full page of 20, then the last one (fewest followers)
        Activity cat = openCategory();
        RecyclerView list = ((CatActivity) cat).getRecyclerView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.run(2000);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.run(500);
        assertEquals(21, list.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(cat).toString(), AppHost.visibleTexts(cat).contains("大荒录十九"));
    }

    @Test
    public void anEmptyNextPageKeepsTheFullPageShown() {
        // books.json: 异世大陆 has exactly 20 books, so the next page asked for is empty
        Activity cat = openCategory();
        tap(cat, "异世大陆");
        RecyclerView list = ((CatActivity) cat).getRecyclerView();
        list.scrollToPosition(19);
        host.run(1500);
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue("the list gave way to the empty view", list.isShown());
    }

    /** The page a pager shows now (Robolectric draws nothing, so a smooth scroll stays where it began). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        return null;
    }

    /** The texts of the ranking shown now (on the gender page shown now). */
    private static List<String> rankTexts(Activity bill) {
        return AppHost.visibleTexts(shownPage((ViewPager) shownPage((ViewPager) bill.findViewById(R.id.tabpager)).findViewById(R.id.tabpager)));
    }

    @Test
    public void rankingShowsItsBooks() {
        Activity bill = tap(openStore(), "排行");
        assertTrue(String.valueOf(bill), bill instanceof BillActivity);
        // 男频人气榜 first: male books by followers
        List<String> texts = rankTexts(bill);
        assertEquals(texts.toString(), "万古神帝纪", texts.get(0));
        assertTrue(find(bill.getWindow().getDecorView(), "万古神帝纪").getWidth() > 0);
        assertTrue(texts.toString(), texts.indexOf("末日方舟") > 0);
        tap(bill, "男频完结榜");
        texts = rankTexts(bill);
        assertTrue(texts.toString(), texts.contains("江湖夜雨十年灯"));
        assertFalse(texts.toString(), texts.contains("万古神帝纪"));
    }
}
