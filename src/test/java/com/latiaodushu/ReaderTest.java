package com.latiaodushu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.ui.read.ReadActivity;
import com.rendatra.novel.utils.DensityUtil;
import com.rendatra.novel.utils.FileUtils;
import com.rendatra.novel.widget.readview.PageFactory;
import com.rendatra.novel.widget.readview.aim.ReadView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;

/**
 * The reader: a book opened from its detail page as the app opens it shows its first chapter from the
 * replacement server, turns pages into the next chapter and back, draws the settings, and keeps its progress; a local
 * text file opens too.
 * Robolectric draws no real text, so the tests read what the page engine draws onto a recording canvas.
 */
public class ReaderTest extends AppTestBase {

    static ReadView readView(Activity reader) {
        return (ReadView) ((ViewGroup) reader.findViewById(R.id.fl_read_widget)).getChildAt(0);
    }

    /** The texts the page engine draws for the current page. */
    static List<ShadowCanvas.TextHistoryEvent> drawn(ReadView view) throws Exception {
        Field f = ReadView.class.getDeclaredField("pageManager");
        f.setAccessible(true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ((PageFactory) f.get(view)).drawPage(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        List<ShadowCanvas.TextHistoryEvent> out = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) out.add(shadow.getDrawnTextEvent(i));
        return out;
    }

    static List<String> texts(ReadView view) throws Exception {
        List<String> out = new ArrayList<>();
        for (ShadowCanvas.TextHistoryEvent e : drawn(view)) out.add(e.text);
        return out;
    }

    static ShadowCanvas.TextHistoryEvent drawnLine(ReadView view, String text) throws Exception {
        for (ShadowCanvas.TextHistoryEvent e : drawn(view)) if (e.text.contains(text)) return e;
        return null;
    }

    /** From the launcher, a GBK text file of the app's files opened with the VIEW intent that the manifest takes. */
    static Activity openTextFile(AppHost host, String name, String text) throws Exception {
        host.launch();
        host.run(1500);
        Activity reader = host.start(textFile(name, text));
        host.run(1500);
        return reader;
    }

    /** The VIEW intent for a GBK text file written in the app's files. */
    static Intent textFile(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), text.getBytes("GBK"));
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file), RuntimeEnvironment.getApplication(), ReadActivity.class);
    }

    /** A tap on the right edge turns forward. */
    static void tapRight(AppHost host, ReadView view) {
        float x = view.getResources().getDisplayMetrics().widthPixels - 5, y = view.getResources().getDisplayMetrics().heightPixels / 2f;
        tap(view, x, y);
        host.run(300);
    }

    static void volumeUp(AppHost host, Activity reader) {
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        host.run(300);
    }

    /** Opens the book and turns from its cover page to the first text page. */
    static ReadView firstTextPage(AppHost host, String bookId, String firstLine) throws Exception {
        ReadView view = readView(read(host, openDetail(host, bookId, false)));
        assertEquals(1, view.getReadPos()[0]);
        String cached = new String(Files.readAllBytes(FileUtils.getChapterFile(bookId, 1).toPath()), "UTF-8");
        assertTrue(cached, cached.contains(firstLine));
        tapRight(host, view);
        assertEquals(1, view.getReadPos()[0]);
        assertNotNull(drawnLine(view, firstLine));
        return view;
    }

    @Test
    public void typeOneBookShowsItsFirstChapter() throws Exception {
        firstTextPage(host, "b01", "山村的清晨雾气很重。");
    }

    @Test
    public void sourceSiteBookShowsItsFirstChapter() throws Exception {
        firstTextPage(host, "b03", "那晚的雨下得很急。");
    }

    @Test
    public void pagesTurnIntoTheNextChapterAndBack() throws Exception {
        ReadView view = firstTextPage(host, "b02", "灰雀号");
        for (int i = 0; i < 4 && view.getReadPos()[0] < 2; i++) tapRight(host, view);
        assertEquals(2, view.getReadPos()[0]);
        assertNotNull(drawnLine(view, "星环外侧满是旧时代的残骸。"));
        volumeUp(host, host.current());
        assertEquals(1, view.getReadPos()[0]);
        volumeUp(host, host.current());
        assertNotNull(drawnLine(view, "灰雀号"));
    }

    /** A text file opened with the VIEW intent that the manifest takes reads as a book of one chapter. */
    @Test
    public void localTextFileOpensAsABook() throws Exception {
        Activity reader = openTextFile(host, "旧信.txt", "第一封信写于春天，第二封信写于秋天。\n");
        ReadView view = readView(reader);
        tapRight(host, view);
        assertNotNull(drawnLine(view, "第一封信写于春天"));
        // a second file, opened while the first is read, comes to the same single-top reader
        assertSame(reader, host.start(textFile("新信.txt", "第三封信写于冬天。\n")));
        host.run(1500);
        tapRight(host, view);
        assertNotNull(drawnLine(view, "第三封信写于冬天"));
    }

    /** In a later chapter, where no cover page comes first, the page stays the one being read. */
    @Test
    public void settingsChangeWhatIsDrawn() throws Exception {
        ReadView view = firstTextPage(host, "b05", "祖地深处没有风。");
        for (int i = 0; i < 4 && view.getReadPos()[0] < 2; i++) tapRight(host, view);
        String line = "三年后，他回到了家族的演武场。";
        Activity reader = host.current();
        // the brightness row takes no room on the page until the settings panel opens with it
        assertEquals(0, reader.findViewById(R.id.rl_read_brightness).getHeight());
        click(host, reader.findViewById(R.id.tvBookReadSettings));
        assertTrue(reader.findViewById(R.id.rl_read_brightness).getHeight() > 0);
        click(host, reader.findViewById(R.id.aaPlus));
        assertEquals(21, ReaderSettings.getInstance().getReadFontSize("b05"));
        assertEquals(DensityUtil.spToPx(21), drawnLine(view, line).paint.getTextSize(), 0.5f);

        ((CheckBox) reader.findViewById(R.id.bk_tv_brightness_auto)).setChecked(true);
        host.run(100);
        assertEquals(6, ReaderSettings.getInstance().getReadTheme());
        assertEquals(Color.parseColor("#787878"), drawnLine(view, line).paint.getColor());

        click(host, reader.findViewById(R.id.animPYCb));
        assertEquals(2, ReaderSettings.getInstance().getFlipStyle());
    }

    /**
     * Right after A+ and after 很宽 on the first text page (chapter 1, after the cover page), the page shows what turning
     * away and back shows, and turning on from there shows each paragraph once, in order.
     */
    @Test
    public void settingsChangesBreakTheCurrentPage() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 40; i++) text.append("第").append(i).append("段又写了一行。\n");
        Activity reader = openTextFile(host, "长信.txt", text.toString());
        ReadView view = readView(reader);
        tapRight(host, view);
        click(host, reader.findViewById(R.id.tvBookReadSettings));
        for (int i = 0; i < 4; i++) click(host, reader.findViewById(R.id.aaPlus));
        assertEquals(texts(view), awayAndBack(host, reader, view));
        click(host, reader.findViewById(R.id.h4));
        List<String> shown = texts(view);
        assertEquals(shown, awayAndBack(host, reader, view));
        List<Integer> paragraphs = new ArrayList<>();
        for (int page = 0; page < 40 && !paragraphs.contains(40); page++, tapRight(host, view)) {
            Matcher m = Pattern.compile("第(\\d+)段").matcher(String.join("", texts(view)));
            while (m.find()) paragraphs.add(Integer.parseInt(m.group(1)));
        }
        for (int i = 0; i < paragraphs.size(); i++) assertEquals(paragraphs.toString(), i + 1, (int) paragraphs.get(i));
        assertEquals(40, paragraphs.size());
    }

    /** The page after turning to the next page and back. */
    static List<String> awayAndBack(AppHost host, Activity reader, ReadView view) throws Exception {
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        host.run(300);
        volumeUp(host, reader);
        return texts(view);
    }

    @Test
    public void leavingKeepsTheChapterForTheNextOpening() throws Exception {
        ReadView view = firstTextPage(host, "b07", "沈清辞睁开眼");
        for (int i = 0; i < 4 && view.getReadPos()[0] < 2; i++) tapRight(host, view);
        Activity reader = host.current();
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());
        assertEquals(2, ReaderSettings.getInstance().getReadProgress("b07")[0]);
        host.run(500);
        view = readView(read(host, openDetail(host, "b07", false)));
        assertEquals(2, view.getReadPos()[0]);
        assertNotNull(drawnLine(view, "母亲留下的绣坊"));
    }
}
