package com.latiaodushu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.ui.book.BookDetialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book detail (BookDetialActivity) against the replacement server. */
public class BookDetailTest extends AppTestBase {
    private static final String OFFLINE = "网络不可用，请检查网络";

    /** The detail as BookDetialActivity.start(ctx, id) asks for it. */
    private Activity start(String id) {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), BookDetialActivity.class).putExtra("id", id));
    }

    private Activity open(String id) {
        start(id);
        return host.run(2500);
    }

    /** Whether the current screen shows the text (a snackbar's stays 1.5 s) within the time. */
    private boolean shows(String text, long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; )
            if (AppHost.visibleTexts(host.run(100)).contains(text)) return true;
        return false;
    }

    @Test
    public void detailShowsTheServersFields() {
        List<String> texts = AppHost.visibleTexts(open("b01"));
        // books.json b01: a serial 仙侠 book of 4 short chapters, not shelved, nothing cached
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("青云剑歌", "山间客", "连载中", "仙侠", "0.0万字",
                "少年林青背着一柄断剑走出山村，誓要问遍天下剑宗，为何师父一去不回。", "更新至 第四章 问剑", "收入书架", "全部缓存", "仙侠小说还有")));
    }

    @Test
    public void addToShelfThenRemove() {
        Activity detail = open("b12");
        TextView label = detail.findViewById(R.id.book_shelf);
        label.performClick();
        host.run(300);
        assertEquals("移出书架", label.getText().toString());
        assertEquals("凌霄问道", BookCollection.getInstance().findBook("b12").title);
        label.performClick();
        host.run(300);
        assertEquals("收入书架", label.getText().toString());
        assertFalse(BookCollection.getInstance().containsBook("b12"));
    }

    @Test
    public void sameAuthorListLeavesOutTheBookItself() {
        // 墨染 wrote b05 and b06
        Activity detail = open("b06");
        List<String> sameAuthor = AppHost.visibleTexts(detail.findViewById(R.id.same_author));
        assertTrue(sameAuthor.toString(), sameAuthor.contains("万古神帝纪"));
        assertFalse(sameAuthor.toString(), sameAuthor.contains("异界药师"));
    }

    @Test
    public void unknownBookIdShowsTheOfflineMessageOnlyWhenOffline() {
        // online: the server's error ends the loading without a message
        Activity detail = start("b99");
        assertFalse(shows(OFFLINE, 2500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        detail.finish();
        host.run(200);
        // offline, and the book has no local copy: the code's message
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        start("b99");
        assertTrue(shows(OFFLINE, 3000));
    }
}
