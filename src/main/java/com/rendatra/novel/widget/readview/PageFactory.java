/*
 * Lays out and draws the pages of a novel reader, one chapter at a time. loadChapter memory-maps
 * the chapter's text file, and paginate splits it paragraph by paragraph into screen-wide lines
 * and height-limited pages. Each page is kept in pageStore with its start and end byte offsets.
 * curBeginPos and curEndPos mark the shown page; loadNextPage, loadPrevPage and cancelPage move
 * them, load the neighbouring chapter when a boundary is crossed, and fetch the page's lines from
 * pageStore. drawPage paints the background, the title bar, text or listener-drawn content chosen
 * by PageConfig's page type, and the footer, then saves the reading position. Only drawPage is
 * synchronized; the other methods update the same cursor fields, lines and pageStore without
 * locking.
 */
package com.rendatra.novel.widget.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.core.ThemeColors;
import com.rendatra.novel.utils.DensityUtil;
import com.rendatra.novel.utils.FileUtils;
import com.rendatra.novel.widget.readview.page.PageConfig;
import com.rendatra.novel.widget.readview.page.PageCoverRenderer;
import com.rendatra.novel.widget.readview.page.PageList;
import com.latiaodushu.R;
import com.x.mvp.util.DisplayUtils;
import com.x.mvp.util.ScreenSize;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import timber.log.Timber;
import org.apache.commons.lang3.StringEscapeUtils;

public class PageFactory {
    private Context context;

    /**
     * Text size of the title bar and footer, 12dp in pixels; the text area reserves three times
     * this height.
     */
    private int titleTextSize;

    private int viewWidth;
    private int viewHeight;

    /**
     * Both paddings are 15dp: bottomPadding is taken twice from the view height for the text area,
     * and horizontalPadding is taken from each side of the width.
     */
    private int bottomPadding;
    private int horizontalPadding;

    /**
     * Byte offsets into the mapped chapter file: the first byte of the shown page and the byte
     * just past it. loadNextPageLines also reads curEndPos as the start offset of the page to
     * fetch.
     */
    private int curBeginPos = 0;
    private int curEndPos = 0;

    /**
     * Built from the book's title and author; draws a chapter's cover page.
     */
    PageCoverRenderer headerView;

    /**
     * Lines of the shown page. The last line taken from each paragraph read carries a trailing
     * '@', which drawContent strips and turns into extra spacing.
     */
    private Vector<String> lines = new Vector<>();
    /**
     * getChapterFile replaces this only for files longer than 10 bytes, so a shorter file keeps
     * the previous chapter's charset.
     */
    private String charset = "UTF-8";

    private PageListener pageListener;

    private DecimalFormat percentFormat = new DecimalFormat("#0.00");

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Drawn at the two ends of the title bar; their measured widths set the touch areas and the
     * room left for the chapter title.
     */
    private String sourceLabel = "原网页";
    private String convertLabel = "转码声明";

    private int timeWidth = 0;
    private int percentWidth = 0;
    private int headerHeight = 0;
    private int sourceLabelWidth = 0;
    private int convertLabelWidth = 0;

    private int batteryLevel = 40;

    private int fontSize;

    /**
     * Set from chapterList in loadChapter and shown as the chapter total in the footer; it stays 0
     * until a chapter is loaded.
     */
    private int chapterCount = 0;

    private int contentHeight;

    private int contentWidth;

    /**
     * Gap in pixels added above every row, and once more after each paragraph.
     */
    private int lineSpacing;

    /**
     * Running row limit that paginateForward lowers as paragraphs add their gaps.
     */
    private int linesPerPage;

    private Rect viewRect;

    private Paint contentPaint;
    private Paint titlePaint;
    /**
     * Read-only mapping of the current chapter file; readLine reads it by absolute index.
     */
    private MappedByteBuffer mappedBuffer;

    private List<ChapterList.BookChapter> chapterList;

    /**
     * loadChapter closes this when it finishes; the mapping stays usable because a
     * MappedByteBuffer remains valid after its channel is closed.
     */
    RandomAccessFile bookFile;
    /**
     * Snapshot taken before each page turn and restored by cancelPage.
     */
    private int tempChapter;
    private int tempBeginPos;
    private int tempEndPos;

    private String timeText;
    private int currentChapter;
    private String bookId;
    PageConfig pageInfo;
    /**
     * Every page of the current chapter with its byte range; paginate and paginateForward rebuild
     * it from scratch.
     */
    com.rendatra.novel.widget.readview.page.PageList pageStore = new com.rendatra.novel.widget.readview.page.PageList();
    /**
     * Cursors used only inside paginate: byteCursor is the next byte to read and lineStartPos is
     * the start of the page being built.
     */
    private int byteCursor = 0;
    private int lineStartPos = 0;
    private int fileLength;

    private Bitmap pageBitmap;

    private ProgressBar batteryView;

    /**
     * Width of one wide sample character in titlePaint, measured on the first title bar draw and
     * used to truncate long chapter titles.
     */
    int charWidth = 0;

    /**
     * Uses the full screen size and the reader's default font size.
     */
    public PageFactory(Context context, BookListsBean bookListsBean, List<ChapterList.BookChapter> list) {
        this(context, ScreenSize.getWidth(), DensityUtil.getScreenHeight(), ReaderSettings.getInstance().getDefaultFontSize(), bookListsBean, list);
    }

    public PageFactory(Context context, int w, int h, int defaultFontSize, BookListsBean bookListsBean, List<ChapterList.BookChapter> list) {
        this.context = context;
        viewWidth = w;
        viewHeight = h;
        fontSize = defaultFontSize;
        // Integer division comes first: fontSize 36 gives 36 / 5 = 7, and 7 times 2 = 14 pixels.
        lineSpacing = fontSize / 5 * 2;
        titleTextSize = DisplayUtils.dip2px(XApplication.getInstance2(), 12.0F);
        horizontalPadding = DisplayUtils.dip2px(XApplication.getInstance2(), 15.0F);
        bottomPadding = DisplayUtils.dip2px(XApplication.getInstance2(), 15.0F);
        // Example at 3x density: viewHeight 1920, bottomPadding 45, titleTextSize 36 and
        // lineSpacing 14 give 1920 - 90 - 108 - 28 = 1694 pixels, so linesPerPage is 1694 / 50 =
        // 33.
        contentHeight = viewHeight - bottomPadding * 2 - titleTextSize * 3 - lineSpacing * 2;
        contentWidth = viewWidth - horizontalPadding * 2;
        linesPerPage = contentHeight / (fontSize + lineSpacing);

        viewRect = new Rect(0, 0, viewWidth, viewHeight);

        contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setTextSize(fontSize);
        // Must follow setTextSize, because the offset depends on the width measured at the current
        // font size.
        calcTextOffset();
        contentPaint.setColor(ContextCompat.getColor(context, R.color.chapter_content_day));
        contentPaint.setColor(Color.BLACK);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setColor(ContextCompat.getColor(XApplication.getInstance2(), R.color.chapter_title_day));
        timeWidth = (int) titlePaint.measureText("00:00");
        percentWidth = (int) titlePaint.measureText("00.00%");
        headerHeight = DisplayUtils.dip2px(XApplication.getInstance2(), 26.0F);
        sourceLabelWidth = (int) titlePaint.measureText(sourceLabel);
        convertLabelWidth = (int) titlePaint.measureText(convertLabel);

        bookId = bookListsBean._id;
        chapterList = list;
        pageInfo = new PageConfig();
        headerView = new PageCoverRenderer(bookListsBean.title, bookListsBean.author, viewWidth, viewHeight);
        timeText = timeFormat.format(new Date());
    }

    // Measures a long sample line to center the text block horizontally.
    private void calcTextOffset() {
        String content = "这是一个断毫无意义的测试文字为了获得一行的真实宽度希望有用可能没用恰好有用真的有用吗可能吧手机差不多就这么长吧安全起见再来电";
        float widths[] = new float[1];
        // breakText writes the width of the prefix that fits contentWidth into widths[0], and half
        // of the leftover becomes the left margin. For example, contentWidth 990 and a measured
        // 972 give an offset of 9.
        contentPaint.breakText(content, true, contentWidth, widths);
        textOffsetX = (int) ((contentWidth - widths[0]) / 2);
    }

    public File getChapterFile(int currentChapter) {
        File file = FileUtils.getChapterFile(bookId, currentChapter);
        // Files of 10 bytes or fewer are treated by loadChapter as unavailable; for them the
        // detected charset stays as it was.
        if (file != null && file.length() > 10) {
            charset = FileUtils.getCharset(file.getAbsolutePath());
        }
        Timber.i("charset=" + charset);
        return file;
    }

    public String getChapterLink() {
        // Chapters are numbered from 1, so chapter n is at list index n - 1; numbers out of range
        // give an empty string.
        return currentChapter > 0 && (chapterList == null || currentChapter <= chapterList.size()) ? chapterList.get(currentChapter - 1).link : "";
    }

    /**
     * Returns 1 when the chapter was mapped and paginated, and 0 when its file has 10 bytes or
     * fewer or an I/O error occurs. cursor holds the begin and end byte offsets to restore, in the
     * same order as getPosition returns them after the chapter number.
     */
    public int loadChapter(int chapter, int[] cursor) {
        currentChapter = chapter;
        chapterCount = chapterList.size();
        // A chapter number past the end of the list is clamped to the last chapter.
        if (currentChapter > chapterCount) {
            currentChapter = chapterCount;
        }

        String path = getChapterFile(currentChapter).getPath();

        try {
            File file = new File(path);
            long filelength = file.length();
            if (filelength <= 10) {
                return 0;
            }
            fileLength = (int) filelength;
            // Closes the file left from an earlier load before the new one is opened.
            if (bookFile != null) {
                bookFile.close();
            }
            bookFile = new RandomAccessFile(file, "r");
            mappedBuffer = bookFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    filelength);
            curBeginPos = cursor[0];
            curEndPos = cursor[1];
            notifyChapterBegin(chapter);
            // The old page's lines are dropped; drawPage or loadNextPageLines fetches them again
            // from the rebuilt pageStore.
            lines.clear();
            // paginate reports the page holding the saved begin offset, and that page's start
            // replaces curBeginPos. A position saved under another font size therefore snaps to a
            // page boundary.
            int[] paginateResult = paginate(curBeginPos);
            curBeginPos = paginateResult[1];
            pageInfo.setCurrentPage(paginateResult[0]);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (bookFile != null) {
                try {
                    bookFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return 1;
    }

    /**
     * scale multiplies the font size directly, so fontSize 40 with scale 0.5 gives a 20-pixel
     * spacing. The remaining steps are the same as in setFontSize.
     */
    public void setLineSpacingScale(float scale) {
        lineSpacing = (int) (fontSize * scale);
        curEndPos = curBeginPos;
        int[] result = paginate(curEndPos);
        // Setting curEndPos to the found page's start makes loadNextPage, which looks pages up by
        // curEndPos, fetch that page rather than the one after it.
        curEndPos = result[1];
        pageInfo.setCurrentPage(currentChapter == 1 ? result[0] : result[0] - 1);
        // As in setFontSize: emptied, the old lines are fetched from the new pages when the page is drawn.
        lines.clear();
        loadNextPage();
    }

    /**
     * Applies to the body text, the title bar and footer, and the cover renderer alike.
     */
    public void setColors(int contentColor, int titleColor) {
        contentPaint.setColor(contentColor);
        titlePaint.setColor(titleColor);
        headerView.setTextColors(contentColor, titleColor);
    }

    /**
     * Drawn stretched over the whole view; release recycles it, so the bitmap passes to this
     * object once set.
     */
    public void setBackground(Bitmap bmp) {
        pageBitmap = bmp;
    }

    public synchronized void drawPage(Canvas canvas) {
        Timber.d("uuuuuuu pageFactory drawAd pageInfo" + getPageInfo());
        // Cleared on every draw, so isAdTouched answers only for a page whose draw called
        // updateAdRect.
        adRect = null;
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, null, viewRect, null);
        } else {
            canvas.drawColor(ThemeColors.getBackgroundColor(ReaderSettings.getInstance().getReadTheme()));
        }

        // After a repagination has emptied lines, the shown page is fetched again; curEndPos is
        // set to the begin offset because loadNextPageLines looks pages up by curEndPos.
        if (!pageInfo.isChapterFirstPage() && lines.size() == 0) {
            curEndPos = curBeginPos;
            lines = loadNextPageLines();
        } else if (pageInfo.isChapterFirstPage()) {
            int drawY = titleTextSize * 3 /2;
            headerView.draw(canvas, drawY, contentHeight);
        }

        // PageDrawer is handed to PageConfig, whose onPageType callback draws text, a listener
        // page or the cover according to the current page's type.
        if (lines.size() > 0) {
            int drawY = titleTextSize * 3 / 2;
            pageInfo.notifyPageType(new PageDrawer(canvas, drawY));
            drawFooter(canvas);
        }
        // Progress is saved on every draw, together with the chapter title.
        ReaderSettings.getInstance().saveReadProgress(bookId, currentChapter, curBeginPos, curEndPos, getChapterTitle());
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setBook(BookListsBean bookItem) {
        this.bookId = bookItem._id;
        headerView = new PageCoverRenderer(bookItem.title, bookItem.author, viewWidth, viewHeight);
    }

    public void setTimeText(String time) {
        timeText = time;
    }

    /**
     * Coordinates are in view pixels and are tested against the rect set by the last draw.
     */
    public boolean isAdTouched(float x, float y) {
        return adRect != null && pageInfo.hasAdPage() && adRect.contains(x, y);
    }

    public PageConfig getPageInfo() {
        return pageInfo;
    }

    /**
     * Scans the whole mapped chapter from byte 0, rebuilds pageStore, and returns {page number
     * counting from 1, start offset} for the page whose byte range holds startPos. Neighbouring
     * pages share their boundary byte and later matches overwrite earlier ones, so a startPos on a
     * boundary picks the later page. A startPos beyond the file leaves {1, 0}.
     */
    public int[] paginate(int startPos) {
        String strParagraph = "";
        byteCursor = 0;
        lineStartPos = 0;
        int chapterIndex = 0;
        int currentPage = 1;
        int pageStartPos = 0;
        pageStore.clear();

        while (byteCursor < fileLength) {
            Vector<String> pageLines = new Vector<String>();
            // Row limit for a fresh page; it shrinks as paragraphs add their extra gaps.
            int rowCountInPage = contentHeight / (fontSize + lineSpacing);
            lineStartPos = byteCursor;
            int heightUsed = 0;
            while (pageLines.size() < rowCountInPage && byteCursor < fileLength) {
                // readLine returns one paragraph's bytes including its '\n', so the cursor first
                // moves past the whole paragraph.
                byte[] paragraph = readLine(byteCursor);
                byteCursor += paragraph.length;
                try {
                    strParagraph = new String(paragraph, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Line breaks become spaces with the same byte count in ASCII-compatible charsets
                // such as UTF-8. The byte length of an unplaced remainder therefore still matches
                // the file bytes it came from.
                strParagraph = strParagraph.replaceAll("\r\n", "  ");
                strParagraph = strParagraph.replaceAll("\n", " ");
                while (strParagraph.length() > 0) {
                    // breakText counts how many characters from the start of the remaining text
                    // fit in contentWidth.
                    int paintSize = contentPaint.breakText(strParagraph, true, contentWidth, null);
                    String line = strParagraph.substring(0, paintSize);
                    pageLines.add(line);
                    strParagraph = strParagraph.substring(paintSize);
                    // When the page fills in the middle of a paragraph, the rest stays in
                    // strParagraph.
                    if (pageLines.size() >= rowCountInPage) {
                        break;
                    }
                }
                // Marks the last line taken from this paragraph; drawContent adds one extra
                // lineSpacing after it, matching the gap budgeted below.
                pageLines.set(pageLines.size() - 1, pageLines.get(pageLines.size() - 1) + "@");

                // Moves the cursor back by the remainder's bytes, so the next page starts with the
                // first character not placed on this one.
                if (strParagraph.length() != 0) {
                    try {
                        byteCursor -= strParagraph.getBytes(charset).length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Each paragraph costs one extra lineSpacing. With contentHeight 1694, fontSize 36
                // and lineSpacing 14 the limit is 33 rows, still 33 after two paragraphs (1666 /
                // 50), and 32 after four (1638 / 50).
                heightUsed += lineSpacing;
                rowCountInPage = (contentHeight - heightUsed) / (fontSize + lineSpacing);
            }

            // The page covers lineStartPos up to byteCursor, which is the offset of the first byte
            // not on it.
            pageStore.addPage(pageLines, lineStartPos, byteCursor);
            // chapterIndex counts pages; after the loop it is the chapter's page total passed to
            // pageInfo.
            chapterIndex++;
            if (lineStartPos <= startPos && startPos <= byteCursor) {
                currentPage = chapterIndex;
                pageStartPos = lineStartPos;
            }
        }
        pageInfo.setChapter(currentChapter, chapterIndex);
        return new int[]{currentPage, pageStartPos};
    }

    /**
     * Decodes HTML entities in the stored title and uses the same bounds rule as getChapterLink.
     */
    String getChapterTitle() {
        return currentChapter > 0 && (chapterList == null || currentChapter <= chapterList.size()) ? StringEscapeUtils.unescapeHtml4(chapterList.get(currentChapter - 1).title) : "";
    }

    /**
     * The text area height is kept and only the number of rows that fit changes. For example,
     * fontSize 40 gives spacing 16 and 1694 / 56 = 30 rows.
     */
    public void setFontSize(int font) {
        Timber.i("fontSize=" + font);
        fontSize = font;
        lineSpacing = fontSize / 5 * 2;
        contentPaint.setTextSize(fontSize);
        calcTextOffset();
        linesPerPage = contentHeight / (fontSize + lineSpacing);
        curEndPos = curBeginPos;
        int[] result = paginate(curEndPos);
        // As in setLineSpacingScale, curEndPos becomes the start of the page holding the old begin
        // offset, so loadNextPage fetches that page.
        curEndPos = result[1];
        // loadNextPage counts one page on; only chapter 1 has its cover page before the text pages.
        pageInfo.setCurrentPage(currentChapter == 1 ? result[0] : result[0] - 1);
        // On chapter 1's first text page the count set above is the cover's, so loadNextPage keeps
        // the old lines; emptied, they are fetched from the new pages when the page is drawn.
        lines.clear();
        loadNextPage();
    }

    /**
     * Paginates from curEndPos to the end of the file, using curBeginPos and curEndPos as the
     * cursors and leaving them on the last page. The page counter is reset to 0 and advanced once
     * per page, so it ends equal to the number of pages built. loadPrevPage calls this after
     * loadChapter has left curEndPos at 0, which builds the whole chapter and shows its last page.
     */
    public Vector<String> paginateForward() {
        String strParagraph = "";
        pageInfo.setCurrentPage(0);
        pageStore.clear();

        while (curEndPos < fileLength) {
            Vector<String> pageLines = new Vector<String>();
            // Same line and page rules as paginate, including the extra gap per paragraph.
            linesPerPage = contentHeight / (fontSize + lineSpacing);
            curBeginPos = curEndPos;

            int heightUsed = 0;
            while (pageLines.size() < linesPerPage && curEndPos < fileLength) {

                byte[] paragraph = readLine(curEndPos);
                curEndPos += paragraph.length;
                try {
                    strParagraph = new String(paragraph, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                strParagraph = strParagraph.replaceAll("\r\n", "  ");
                strParagraph = strParagraph.replaceAll("\n", " ");

                while (strParagraph.length() > 0) {
                    int paintSize = contentPaint.breakText(strParagraph, true, contentWidth, null);
                    String line = strParagraph.substring(0, paintSize);
                    pageLines.add(line);
                    strParagraph = strParagraph.substring(paintSize);

                    if (pageLines.size() >= linesPerPage) {
                        break;
                    }
                }
                pageLines.set(pageLines.size() - 1, pageLines.get(pageLines.size() - 1) + "@");

                if (strParagraph.length() != 0) {
                    try {
                        curEndPos -= (strParagraph.getBytes(charset).length);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                heightUsed += lineSpacing;
                linesPerPage = (contentHeight - heightUsed) / (fontSize + lineSpacing);
            }

            pageStore.addPage(pageLines, curBeginPos, curEndPos);
            pageInfo.nextPage();
        }

        // Saves the last page's range as the reading progress.
        ReaderSettings.getInstance().saveReadProgress(bookId, currentChapter, curBeginPos, curEndPos, getChapterTitle());

        return pageStore.getLastPage().lines;
    }

    /**
     * Rebuilds the battery view on each call, which also picks up a change of reading theme.
     */
    public void setBatteryLevel(int level) {
        batteryLevel = level;
        initBatteryView();
    }

    /**
     * True while later chapters exist or bytes remain after the shown page.
     */
    public boolean hasNext() {
        return currentChapter < chapterList.size() || curEndPos < fileLength || currentChapter < chapterList.size() && pageInfo.isAtEnd();
    }

    /**
     * Only the first page of chapter 1 has nothing before it.
     */
    public boolean hasPrev() {
        return currentChapter > 1 || currentChapter == 1 && !pageInfo.isChapterFirstPage();
    }

    /**
     * Moves to the next page, crossing into the next chapter when the shown page reaches the end
     * of the file. The chapter and offsets are saved first so cancelPage can undo the turn.
     */
    public PageLoadResult loadNextPage() {
        boolean lastBeforeAd = false;
        PageLoadResult loadResult;

        if (!hasNext()) {
            // At the end of the last chapter the listener is told; pageListener must have been set
            // before this path runs.
            if (chapterList != null && chapterList.size() > 0 && currentChapter >= chapterList.size()) {
                pageListener.onLastChapterReached();
            }
            loadResult = PageLoadResult.NO_NEXT_PAGE;
        } else {
            tempChapter = currentChapter;
            tempBeginPos = curBeginPos;
            tempEndPos = curEndPos;
            if (curEndPos >= fileLength) {
                // When PageConfig reports the page before an ad, the turn stays in this chapter:
                // offsets and lines are kept and only the counter moves.
                if (pageInfo.isLastBeforeAd()) {
                    lastBeforeAd = true;
                } else {
                    currentChapter++;
                    // The next chapter opens at byte 0. On failure, the chapter number and offsets
                    // go back to their saved values and the listener is told.
                    if (loadChapter(currentChapter, new int[]{0, 0}) == 0) {
                        notifyChapterEnd(currentChapter);
                        currentChapter--;
                        curBeginPos = tempBeginPos;
                        curEndPos = tempEndPos;
                        return PageLoadResult.NEXT_CHAPTER_LOAD_FAILURE;
                    }
                    pageInfo.setCurrentPage(0);
                    notifyChapterBegin(currentChapter);
                    pageListener.onNextChapterLoaded();
                }
            } else {
                // The next page starts where the shown one ends; loadNextPageLines looks it up by
                // curEndPos.
                curBeginPos = curEndPos;
            }
            // Whether lines are fetched is decided from the counter before nextPage advances it.
            if (!lastBeforeAd && !pageInfo.isChapterFirstPage()) {
                lines = loadNextPageLines();
            }
            pageInfo.nextPage();
            notifyPageChanged(currentChapter, pageInfo.getCurrentPage());
            loadResult = PageLoadResult.LOAD_SUCCESS;
        }
        return loadResult;
    }

    /**
     * Moves back one page, or to the last page of the previous chapter when the shown page starts
     * at byte 0 of a chapter after the first.
     */
    public PageLoadResult loadPrevPage() {
        PageLoadResult loadResult;

        if (!hasPrev()) {
            loadResult = PageLoadResult.NO_PRE_PAGE;
        } else {
            tempChapter = currentChapter;
            tempBeginPos = curBeginPos;
            tempEndPos = curEndPos;
            if (currentChapter == 1 || curBeginPos > 0) {
                // When PageConfig reports the last page as an ad, or the chapter's second page,
                // only the counter moves back; offsets and lines stay.
                if (!pageInfo.isLastPageAd() && !pageInfo.isChapterSecondPage()) {
                    // moveToPrevPage points curEndPos at the previous page's start, and
                    // loadNextPageLines then fetches that page.
                    moveToPrevPage();
                    lines = loadNextPageLines();
                }
                pageInfo.prevPage();
                notifyPageChanged(currentChapter, pageInfo.getCurrentPage());
                loadResult = PageLoadResult.LOAD_SUCCESS;
            } else {
                currentChapter--;
                // The previous chapter opens at byte 0, and paginateForward then builds all of it
                // and ends on its last page.
                if (loadChapter(currentChapter, new int[]{0, 0}) == 0) {
                    notifyChapterEnd(currentChapter);
                    currentChapter++;
                    return PageLoadResult.PRE_CHAPTER_LOAD_FAILURE;
                }
                // Read after loadChapter has set the counter from paginate; when true, the counter
                // is set to the page total after paginateForward.
                boolean firstBeforeAd = pageInfo.isFirstPage();
                lines = paginateForward();
                if (firstBeforeAd) {
                    pageInfo.setCurrentPage(pageInfo.getTotalPageCount());
                }
                notifyChapterBegin(currentChapter);
                notifyPageChanged(currentChapter, pageInfo.getCurrentPage());
                loadResult = PageLoadResult.LOAD_SUCCESS;
            }
        }
        return loadResult;
    }

    /**
     * Leaves curEndPos unchanged when pageStore has no page before curBeginPos.
     */
    private void moveToPrevPage() {
        PageList.PageContent page = pageStore.getPreviousPage(curBeginPos);
        Timber.d("uxuxux pageup " + page + " curBeginPos " + curBeginPos + " pageInfo" + pageInfo);
        if (page != null) {
            curEndPos = page.beginPos;
        }
    }

    private void notifyChapterBegin(int chapter) {
        if (pageListener != null) {
            pageListener.onChapterChanged(chapter);
        }
    }

    private void notifyChapterEnd(int chapter) {
        if (pageListener != null) {
            pageListener.onLoadChapterFailure(chapter);
        }
    }

    /**
     * Fetches the stored page for offset curEndPos and moves both offsets onto it. If no page is
     * found, the offsets stay and an empty list is returned; drawPage then draws no text or
     * footer.
     */
    private Vector<String> loadNextPageLines() {
        PageList.PageContent page = pageStore.getPageContent(curEndPos);
        Timber.d("uxuxux pageDown" + page + " curEndPos " + curEndPos);
        Vector<String> pageLines;
        if (page != null) {
            curEndPos = page.endPos;
            curBeginPos = page.beginPos;
            pageLines = page.lines;
        } else {
            pageLines = new Vector<String>();
        }
        return pageLines;
    }

    private void notifyPageChanged(int chapter, int pageIndex) {
        if (pageListener != null) {
            pageListener.onPageChanged(chapter, pageIndex);
        }
    }

    /**
     * Undoes the last page turn: it reloads the saved chapter with begin and end both at the saved
     * begin offset, then fetches that page.
     */
    public void cancelPage() {
        Timber.d("uxuxux cancelPage currentChapter" + currentChapter + " tempChapter " + tempChapter + " curBeginPos " + curBeginPos
                + " curEndPos " + curEndPos + " tempBeginPos " + tempBeginPos);
        // firstBeforeAd is true when the turn had moved into a later chapter, or when PageConfig
        // reports the ad before the last page and the turn had not moved past the saved begin. In
        // that case the counter is then set to the page total.
        boolean firstBeforeAd = currentChapter > tempChapter;
        firstBeforeAd = firstBeforeAd || currentChapter == tempChapter && pageInfo.isAdBeforeLast() && curBeginPos <= tempBeginPos;
        currentChapter = tempChapter;
        curBeginPos = tempBeginPos;
        curEndPos = curBeginPos;
        lines.clear();
        if (loadChapter(currentChapter, new int[]{curBeginPos, curEndPos}) == 0) {
            notifyChapterEnd(currentChapter);
        } else {
            lines = loadNextPageLines();
            if (firstBeforeAd) {
                pageInfo.setCurrentPage(pageInfo.getTotalPageCount());
            }
        }
    }

    /**
     * The chapter number followed by the begin and end offsets; the last two form the cursor that
     * loadChapter takes.
     */
    public int[] getPosition() {
        return new int[]{currentChapter, curBeginPos, curEndPos};
    }

    /**
     * A page with fewer than two lines gives an empty string, and the returned line may still
     * carry its '@' marker.
     */
    public String getFirstLine() {
        return lines != null && lines.size() > 1 ? lines.get(0) : "";
    }

    /**
     * Repaginates at the current settings and shows the page holding the current begin offset,
     * like setFontSize, but without clearing lines first.
     */
    public void reloadPage() {
        curEndPos = curBeginPos;
        int[] result = paginate(curEndPos);
        curEndPos = result[1];
        pageInfo.setCurrentPage(currentChapter == 1 ? result[0] : result[0] - 1);
        loadNextPage();
    }

    /**
     * Draws the title bar and the page's lines, then returns the y below the last line. Each row
     * takes lineSpacing plus fontSize, and a paragraph's last row one more lineSpacing, matching
     * paginate's budget: with spacing 14 and size 36 a row takes 50 pixels and a paragraph end 64.
     */
    private int drawContent(Canvas canvas, int axisY) {
        drawTitleBar(canvas, axisY);
        // Text starts below the title bar, one spacing plus two title heights down.
        axisY += lineSpacing + titleTextSize + titleTextSize;
        for (String line : lines) {
            axisY += lineSpacing;
            if (line.endsWith("@")) {
                line = line.substring(0, line.length() - 1);
                // drawText takes the baseline, which sits lineSpacing below the previous row.
                canvas.drawText(line, horizontalPadding + textOffsetX, axisY, contentPaint);
                axisY += lineSpacing;
            } else {
                canvas.drawText(line, horizontalPadding + textOffsetX, axisY, contentPaint);
            }
            axisY += fontSize;
        }
        return axisY;
    }

    /**
     * Nothing is drawn on a chapter's cover page. Otherwise the battery view goes at the bottom
     * left, the chapter number out of chapterCount is centered, the page within the chapter is
     * right-aligned, and the clock time sits just right of the 26dp battery.
     */
    private void drawFooter(Canvas canvas) {
        if (!pageInfo.isChapterFirstPage()) {
            if (batteryView != null) {
                canvas.save();
                canvas.translate(horizontalPadding, viewHeight - titleTextSize - DensityUtil.dpToPx(11.0F));
                batteryView.draw(canvas);
                canvas.restore();
            }

            String pageIndex = currentChapter + "/" + chapterCount + "章";
            String chapterTitle = "本章第" + pageInfo.getDisplayPageIndex() + "/" + pageInfo.getDisplayPageCount();
            int pageLen = (int) titlePaint.measureText(pageIndex);
            int chapterLen = (int) titlePaint.measureText(chapterTitle);
            canvas.drawText(pageIndex, (viewWidth - pageLen) / 2, viewHeight - titleTextSize, titlePaint);
            canvas.drawText(chapterTitle, viewWidth - horizontalPadding - chapterLen, viewHeight - titleTextSize, titlePaint);
            canvas.drawText(timeFormat.format(new Date()), horizontalPadding + DensityUtil.dpToPx(26.0F) + 2, viewHeight - titleTextSize, titlePaint);
        }
    }

    /**
     * Draws the title bar, lets the listener draw below it on a translated canvas, and sets adRect
     * from the top of the view to just above the footer.
     */
    private int drawSimplePage(Canvas canvas, int axisY) {
        drawTitleBar(canvas, axisY);
        axisY += lineSpacing + titleTextSize;
        canvas.save();
        canvas.translate(0, axisY);
        pageListener.onDrawSimplePage(canvas);
        canvas.restore();
        updateAdRect(0, 0);
        return axisY;
    }

    /**
     * The listener draws from axisY with the remaining height, viewHeight - axisY; adRect starts
     * at axisY and updateAdRect chooses its height from that remaining height.
     */
    private int drawCustomPage(Canvas canvas, int axisY) {
        int bottom = viewHeight - axisY;
        canvas.save();
        canvas.translate(0, axisY);
        pageListener.onDrawCustomPage(canvas, bottom);
        canvas.restore();
        updateAdRect(axisY, bottom);
        return axisY;
    }

    /**
     * A height of 0 stretches the rect to just above the footer, more than half the screen caps it
     * at half the screen, and anything else makes it a sixth of the screen tall. For example,
     * screen height 1920, top 54 and height 1866 give a bottom of 960 + 54 = 1014.
     */
    private void updateAdRect(int top, int height) {
        RectF adRect = new RectF();
        adRect.left = horizontalPadding;
        adRect.top = top;
        adRect.right = DensityUtil.getScreenWidth() - horizontalPadding;
        if (height == 0) {
            adRect.bottom = viewHeight - titleTextSize - DensityUtil.dpToPx(11.0F);
        } else if (height > DensityUtil.getScreenHeight() / 2) {
            adRect.bottom = DensityUtil.getScreenHeight() / 2 + top;
        } else {
            adRect.bottom = DensityUtil.getScreenHeight() / 6 + top;
        }
        this.adRect = adRect;
    }

    /**
     * Left shift of the text within contentWidth, set by calcTextOffset.
     */
    private int textOffsetX;
    /**
     * Hit area checked by isAdTouched; drawPage sets it to null until a page sets it again.
     */
    private RectF adRect = new RectF(0, 0, 0, 0);

    /**
     * Touch areas for the two title labels, recomputed on every title bar draw; until the first
     * draw they are empty and match no touch.
     */
    private RectF leftTitleRect = new RectF(0, 0, 0, 0);
    private RectF rightTitleRect = new RectF(0, 0, 0, 0);

    /**
     * Draws sourceLabel at the left edge, convertLabel at the right edge and the chapter title
     * centered between them, all with axisY as the baseline.
     */
    private void drawTitleBar(Canvas canvas, int axisY) {
        rightTitleRect.left = horizontalPadding;
        rightTitleRect.top = axisY;
        rightTitleRect.right = horizontalPadding + sourceLabelWidth;
        rightTitleRect.bottom = titleTextSize + axisY;

        leftTitleRect.left = viewWidth - horizontalPadding - convertLabelWidth;
        leftTitleRect.top = axisY;
        leftTitleRect.right = viewWidth - horizontalPadding;
        leftTitleRect.bottom = titleTextSize + axisY;

        canvas.drawText(sourceLabel, rightTitleRect.left, rightTitleRect.top, titlePaint);
        canvas.drawText(convertLabel, leftTitleRect.left, leftTitleRect.top, titlePaint);

        // Enlarge the touch areas up to the top edge of the view.
        rightTitleRect.left = 0;
        rightTitleRect.top = 0;
        rightTitleRect.right = horizontalPadding + sourceLabelWidth;
        rightTitleRect.bottom = titleTextSize + axisY;

        leftTitleRect.left = viewWidth - horizontalPadding - convertLabelWidth;
        leftTitleRect.top = 0;
        leftTitleRect.right = viewWidth;
        leftTitleRect.bottom = titleTextSize + axisY;

        if (charWidth == 0) {
            charWidth = (int) titlePaint.measureText("我");
        }
        // The room for the title is the gap between the two label areas minus four character
        // widths.
        int maxTextWidth = (int) (leftTitleRect.left - rightTitleRect.right) - charWidth * 4;
        if (currentChapter > 0 && (chapterList == null || currentChapter <= chapterList.size())) {
            String title = StringEscapeUtils.unescapeHtml4(chapterList.get(currentChapter - 1).title);
            int titleLen = (int) titlePaint.measureText(title);
            if (maxTextWidth < titleLen) {
                // Keeps enough characters to leave one character width for the ellipsis. A
                // 700-pixel gap and 36-pixel characters give 556 pixels of room and (556 - 36) /
                // 36 = 14 characters.
                int truncatedLen = (maxTextWidth - charWidth) / charWidth;
                title = title.substring(0, truncatedLen) + "...";
                titleLen = (int) titlePaint.measureText(title);
            }
            canvas.drawText(title, (viewWidth - titleLen) / 2, axisY, titlePaint);
        }
    }

    /**
     * Both checks use the enlarged rects from the last drawTitleBar.
     */
    public boolean isLeftTitleTouched(float x, float y) {
        return leftTitleRect != null && leftTitleRect.contains(x, y);
    }

    public boolean isRightTitleTouched(float x, float y) {
        return rightTitleRect != null && rightTitleRect.contains(x, y);
    }

    /**
     * Returns the bytes from pos through the next '\n' inclusive, or to the end of the file;
     * absolute get calls leave the buffer's position untouched.
     */
    private byte[] readLine(int pos) {
        int p = pos;
        // Advance past the next '\n' or to the end of the file.
        while (p < fileLength && mappedBuffer.get(p++) != 0xA) {
        }
        byte[] bytes = new byte[p - pos];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = mappedBuffer.get(pos + i);
        }
        return bytes;
    }

    /**
     * Inflates the battery bar without a parent, then measures and lays it out at 26 by 14 dp
     * itself, so drawFooter can draw it straight onto the page canvas. The drawable is picked from
     * the reading theme number, and the progress comes from batteryLevel.
     */
    public void initBatteryView() {
        batteryView = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.layout_battery_progress, null);
        batteryView.setProgressDrawable(ContextCompat.getDrawable(context,
                ReaderSettings.getInstance().getReadTheme() < 4 ? R.drawable.seekbar_battery_bg : R.drawable.seekbar_battery_night_bg));
        batteryView.setProgress(batteryLevel);
        batteryView.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(26.0F), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(14.0F), View.MeasureSpec.EXACTLY));
        batteryView.layout(0, 0, batteryView.getMeasuredWidth(), batteryView.getMeasuredHeight());
    }

    /**
     * Recycles the background bitmap and closes the chapter file; the mapping itself lasts until
     * the buffer is garbage-collected.
     */
    public void release() {
        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            pageBitmap.recycle();
            pageBitmap = null;
            Timber.i("mBookPageBg recycle");
        }
        if (bookFile != null) {
            try {
                bookFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Carries the canvas and the running y for one drawPage call, and draws whatever page type
     * PageConfig reports.
     */
    class PageDrawer implements PageConfig.PageListener {
        Canvas canvas;
        int drawY;

        public PageDrawer(Canvas c, int y) {
            canvas = c;
            drawY = y;
        }

        @Override
        public void onPageType(int pageType) {
            switch (pageType) {
                case 0:
                    // text page
                    drawY = drawContent(canvas, drawY);
                    break;
                // A listener-drawn page below the current y, with adRect sized from the remaining
                // height.
                case 1:
                    drawY = drawCustomPage(canvas, drawY);
                    break;
                // The title bar plus a listener-drawn page, with adRect covering the page down to
                // the footer.
                case 2:
                    drawY = drawSimplePage(canvas, drawY);
                    break;
                case 3:
                    // chapter cover page
                    curBeginPos = 0;
                    curEndPos = 0;
                    headerView.draw(canvas, drawY, contentHeight);
                    break;
                default:
                    break;
            }
        }
    }
}
