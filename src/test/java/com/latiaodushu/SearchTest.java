/*
 * Drives the search tab of the started app through its views and checks what it shows.
 * openSearchTab starts the main screen, clicks the third tab and stores that SearchFragment's root
 * view in the field page; texts and tap read from page, so every test sets it before using them.
 * Each test types or submits a query, lets the app run so the results can arrive, and then checks
 * the visible texts, the search history in CacheManager or the bookshelf in BookCollection. The
 * last test points page at the decor view of each screen it opens in turn.
 */
package com.latiaodushu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.ui.book.SearchBookActivity;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.ui.search.SearchActivity;
import com.rendatra.novel.ui.search.SearchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The search tab (找书) of the started app against the replacement server. */
@Config(qualifiers = "w360dp-h640dp")
public class SearchTest extends AppTestBase {
    /**
     * Root view that texts and tap search in. It is null until openSearchTab, or the last test,
     * assigns it.
     */
    private View page;

    /** The main screen as MainActivity.startOnSearchTab builds it, then the user taps "找书". */
    private EditText openSearchTab() {
        Activity main = startMain(2);
        host.run(1500);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(2).performClick();
        host.run(1500);
        // Keeps the view of the last attached SearchFragment. If none is attached, page keeps its
        // old value.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof SearchFragment) page = f.getView();
        return (EditText) page.findViewById(R.id.search);
    }

    private List<String> texts() {
        return AppHost.visibleTexts(page);
    }

    /** Taps the row that shows the text. */
    private void tap(String text) {
        View v = find(page, text);
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton)) v = (View) v.getParent();
        v.performClick();
        host.run(2000);
    }

    private void submit(EditText box, String query) {
        box.setText(query);
        // Lets the app handle the text change before the query is sent.
        host.run(300);
        // Sends the query the way the keyboard's send action would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        host.run(2000);
    }

    @Test
    public void queryShowsResults() {
        submit(openSearchTab(), "墨染");
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("万古神帝纪", "异界药师")));
        assertFalse(texts().contains("青云剑歌"));
    }

    @Test
    public void prefixShowsSuggestionsAndTapSearches() {
        // The prefix is only typed and never submitted, so any titles shown come from the
        // suggestions.
        openSearchTab().setText("青");
        host.run(2000);
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("青云剑歌", "青丘狐事")));
        tap("青丘狐事");
        assertTrue(texts().toString(), texts().contains("加入书架"));
        // Index 0 is the newest entry, so tapping a suggestion both searches and records it.
        assertEquals("青丘狐事", CacheManager.getInstance().getSearchHistory().get(0));
    }

    @Test
    public void hotWordTapSearches() {
        openSearchTab();
        tap("末日方舟");
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("末日方舟", "北冥", "加入书架")));
        assertEquals("末日方舟", CacheManager.getInstance().getSearchHistory().get(0));
    }

    @Test
    public void historyIsDeduplicatedNewestFirstAndClears() {
        EditText box = openSearchTab();
        submit(box, "夏至");
        submit(box, "云中君");
        submit(box, "夏至");
        List<String> history = CacheManager.getInstance().getSearchHistory();
        // After the queries 夏至, 云中君, 夏至, the list starts with [夏至, 云中君]. The repeated query moves
        // to the front instead of being added a second time.
        assertEquals(Arrays.asList("夏至", "云中君"), history.subList(0, 2));
        assertEquals(1, Collections.frequency(history, "夏至"));
        // Emptying the box brings back the history list that the next step taps on.
        box.setText("");
        host.run(1500);
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("夏至", "云中君")));
        tap("清空");
        assertTrue(CacheManager.getInstance().getSearchHistory().isEmpty());
        assertFalse(texts().contains("夏至"));
    }

    @Test
    public void rowAddsBookToShelfAndRemovesIt() {
        submit(openSearchTab(), "长夜灯");
        tap("加入书架");
        assertTrue(BookCollection.getInstance().containsBook("b03"));
        tap("移出书架");
        assertFalse(BookCollection.getInstance().containsBook("b03"));
    }

    @Test
    public void searchBookActivityShowsResultsAndItsBarOpensSearch() {
        Activity results = host.start(new Intent(RuntimeEnvironment.getApplication(), SearchBookActivity.class).putExtra("QUERY", "苏晚"));
        host.run(2000);
        page = results.getWindow().getDecorView();
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("长夜灯", "第七个证人")));
        results.findViewById(R.id.search).performClick();
        // run returns the activity in front, here the one opened by the results bar.
        Activity search = host.run(1500);
        assertTrue(search instanceof SearchActivity);
        assertEquals("苏晚", ((EditText) search.findViewById(R.id.search)).getText().toString());
        // Submits the query that was carried over into the box.
        search.findViewById(R.id.rightSpace).performClick();
        host.run(2000);
        page = search.getWindow().getDecorView();
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("长夜灯", "第七个证人", "加入书架")));
    }
}
