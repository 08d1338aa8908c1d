/*
 * Draws a book's cover page onto a canvas. The constructor sets up the paints, falls back to
 * default strings for an empty title or author, and splits both into lines that fit the view
 * width, each with its own centering x. draw paints a fixed line of text near the top, the title
 * lines starting just above the vertical middle, and the author lines below them. Near the bottom
 * it draws the launcher icon as a 100 px square with another fixed line under it. The icon is
 * decoded on the first draw and then kept.
 */
package com.rendatra.novel.widget.readview.page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.rendatra.novel.XApplication;
import com.latiaodushu.R;

import java.util.ArrayList;
import java.util.List;

public class PageCoverRenderer {
    int viewWidth;
    /**
     * Scratch value holding the centered x of the last split line; each TextLine keeps its own
     * copy.
     */
    int textX;
    int viewHeight;
    String author;
    String title;
    private Paint authorPaint;
    private Paint titlePaint;

    /**
     * Sizes in pixels. The title font is 70, lineHeight is both the author font size and a step
     * between lines, and coverSize is the icon's side.
     */
    int titleTextSize = 70;
    /**
     * Two thirds of the title size, 46 px with integer division, added before each title and
     * author baseline.
     */
    int titleOffset;
    int lineHeight = 35;

    int coverSize = 100;
    Bitmap coverBitmap;
    List<TextLine> titleLines = new ArrayList<>();
    List<TextLine> authorLines = new ArrayList<>();

    /**
     * The paints must be sized before splitting, because breakText measures with them.
     */
    public PageCoverRenderer(String bookName, String bookAuthor,int width,int height){
        this.title = TextUtils.isEmpty(bookName)?"无名": bookName;
        this.author = TextUtils.isEmpty(bookAuthor)?"无名氏": bookAuthor;
        this.viewWidth = width;
        this.viewHeight = height;
        // 创建书名画笔
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setColor(Color.BLACK);
        // 创建作者画笔
        authorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        authorPaint.setTextSize(lineHeight);
        authorPaint.setColor(Color.BLACK);

        splitTitle();
        splitAuthor();
        titleOffset = titleTextSize*2/3;
    }

    /**
     * breakText returns how many leading characters fit in viewWidth and writes their width, which
     * is used to center the line; for example, a 700 px line in a 1080 px view starts at x 190.
     * The remaining text goes through the loop again.
     */
    void splitTitle(){
        // 第一步 将text拆分为多行
        String text = title;
        float[] measuredWidth = new float[1];
        while (text.length() > 0){
            int count = titlePaint.breakText(text, true,
                    viewWidth,
                    measuredWidth);
            textX = (int)((viewWidth - measuredWidth[0])/2);
            titleLines.add(new TextLine(text.substring(0,count),textX));
            text = text.substring(count);
        }
    }

    /**
     * Same split as splitTitle, using the author paint.
     */
    void splitAuthor(){
        // 第一步 将text拆分为多行
        String text = author;
        float[] measuredWidth = new float[1];
        while (text.length() > 0){
            int count = authorPaint.breakText(text, true,
                    viewWidth,
                    measuredWidth);
            textX = (int)((viewWidth - measuredWidth[0])/2);
            authorLines.add(new TextLine(text.substring(0,count),textX));
            text = text.substring(count);
        }
    }

    public void setTextColors(int mAuthorColor, int mTitleColor) {
        authorPaint.setColor(mAuthorColor);
        titlePaint.setColor(mTitleColor);
    }

    /**
     * Example for a 1920 px tall view: the top line's baseline is at 70, title lines start from
     * 890, and the icon's top is at 1920 − 70 − 100 − 46 − 35 = 1669.
     */
    public void draw(Canvas canvas,int marginLeft,int marginTop){
        drawFooterText(canvas, titleTextSize);
        int startY = viewHeight/2-titleTextSize;
        // 第二步 一行一行画text
        startY = drawTitleLines(canvas, startY);
        startY = drawAuthorLines(canvas, startY);
        // The icon's y comes only from viewHeight, not from where the author lines end.
        startY = drawCover(canvas,viewHeight - titleTextSize - coverSize - titleOffset - lineHeight  );
    }

    /**
     * The icon spans startY to startY + 100, and the fixed line's baseline is 81 px below it (46 +
     * 35). When decoding fails, the image is skipped but the text is still drawn.
     */
    private int drawCover(Canvas canvas, int startY) {
        int endY;
        float[] measuredWidth = new float[1];
        if (coverBitmap == null) {
            coverBitmap = loadCoverBitmap();
        }
        float cLeft = (viewWidth - coverSize)/2;
        RectF rect = new RectF(cLeft, startY, cLeft + coverSize, startY + coverSize);
        if (coverBitmap!=null){
            canvas.drawBitmap(coverBitmap, null, rect, null);
        }
        endY = startY + coverSize + titleOffset + lineHeight;
        authorPaint.breakText("免费小说大全", true, viewWidth, measuredWidth);
        canvas.drawText("免费小说大全", (int) ((viewWidth - measuredWidth[0]) / 2),endY,  authorPaint);

        endY += lineHeight;
        return endY;
    }

    /**
     * RGB_565 stores no alpha and uses two bytes per pixel. drawBitmap later scales the decoded
     * icon into the 100 px square.
     */
    private Bitmap loadCoverBitmap() {
        Bitmap longBt ;
        BitmapFactory.Options opts = new BitmapFactory.Options();//解析位图的附加条件
        opts.inSampleSize = 1;
        opts.inPreferredConfig=Bitmap.Config.RGB_565;
        opts.inPurgeable=true;
        opts.inInputShareable=true;
        /*按照我们自定义的附加条件去解析位图*/
         longBt = BitmapFactory.decodeResource(XApplication.getInstance2().getResources(), R.mipmap.ic_launcher, opts);
        return longBt;
    }

    /**
     * Each author line adds 46 before its baseline and 70 after; for example, from 1052 the first
     * baseline is 1098 and the next start is 1168.
     */
    private int drawAuthorLines(Canvas canvas, int startY) {
        int endY = startY;
        for (TextLine line : authorLines) {
            endY = endY + titleOffset;
            canvas.drawText(line.text, line.x, endY, authorPaint);
            endY = endY + titleTextSize;
        }
        return endY;
    }

    /**
     * Title lines step 46, then 35. For example, from 890 two lines have baselines 936 and 1017
     * and end at 1052.
     */
    private int drawTitleLines(Canvas canvas, int startY) {
        int endY = startY;
        for (TextLine line : titleLines) {
            endY = endY + titleOffset;
            canvas.drawText(line.text, line.x, endY, titlePaint);
            endY = endY + lineHeight;
        }
        return endY;
    }

    /**
     * Draws at baseline startY (70 when called from draw) and returns that y plus lineHeight.
     */
    private int drawFooterText(Canvas canvas, int startY) {
        float[] measuredWidth = new float[1];
        authorPaint.breakText("全本小说免费看", true, viewWidth, measuredWidth);
        canvas.drawText("全本小说免费看", (int) ((viewWidth - measuredWidth[0]) / 2),startY,  authorPaint);
        int endY = startY;
        endY += lineHeight;
        return endY;
    }


    /**
     * One split line and its centering x.
     */
    class TextLine {
        public String text;
        public int x;

        public TextLine(String text, int x) {
            this.text = text;
            this.x = x;
        }
    }
}
