/*
 * Slides the page horizontally: the current page moves with the finger by readView.moveDeltaX, the
 * next page bitmap shows in the strip it uncovers, and a shadow sits on the moving edge. Which
 * side moves depends on whether the press was in the right or left half of the screen.
 * drawBackground builds curlPath for the current offset and draws the shifted current page,
 * drawCurrentPage reuses that path to place the next page, and drawNextPage adds the shadow.
 * startPageTurn and stopAnimation start readView.scroller, and updateScroll turns its position
 * into moveDeltaX at each step.
 */
package com.rendatra.novel.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;

import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.core.ThemeColors;

public class SlidePageAnim implements PageAnimation {
    ReadView readView;
    private Path curlPath;
    GradientDrawable leftShadow;
    GradientDrawable rightShadow;

    public SlidePageAnim(ReadView readView) {
        readView.touchPoint.x = 0.01f;
        readView.touchPoint.y = 0.01f;
        curlPath = new Path();
        int[] colors = new int[]{0xAA666666, 0x666666};
        leftShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        leftShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rightShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        rightShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.readView = readView;
    }

    @Override
    public void prepareFrame() {
    }

    @Override
    public void onPressAt(float x, float y) {

    }

    @Override
    public synchronized void setTheme(int theme) {
        readView.resetTouchState();
        //对位图重置并重绘
        Bitmap bitmap = ThemeColors.createPageBitmap(theme);
        // If createPageBitmap returns null, the background and canvases stay as they are, though
        // the theme can still be saved below.
        if (bitmap != null) {
            readView.pageManager.setBackground(bitmap);
            if (readView.initialized) {
                readView.pageManager.drawPage(readView.curCanvas);
                readView.pageManager.drawPage(readView.nextCanvas);
                readView.postInvalidate();
            }
        }
        // Only theme values below 5 are saved to ReaderSettings; higher values are applied to the
        // page but not stored.
        if (theme < 5) {
            ReaderSettings.getInstance().setReadTheme(theme);
        }
    }

    @Override
    public void setPageBitmaps(Bitmap pressPageBitmap, Bitmap releasePageBitmap) {
        // Every draw method reads these: curPageBitmap is the page being moved, nextPageBitmap the
        // one revealed.
        readView.curPageBitmap = pressPageBitmap;
        readView.nextPageBitmap = releasePageBitmap;
    }

    @Override
    public void drawCurrentPage(Canvas canvas) {
        canvas.save();
        if (readView.pressX > readView.screenWidth >> 1) {
            // Uses the path last built by drawBackground, so drawBackground must run first in each
            // frame. For a right-half press the next page is drawn only in the strip on the right;
            // for a left-half press it is drawn only outside the path, left of moveDeltaX.
            canvas.clipPath(curlPath);
            canvas.drawBitmap(readView.nextPageBitmap, 0, 0, null);
        } else {
            canvas.clipPath(curlPath, Region.Op.DIFFERENCE);
            canvas.drawBitmap(readView.nextPageBitmap, 0, 0, null);
        }
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public void startPageTurn() {
        if (readView.pressX > readView.screenWidth / 2) {
            // Right-half press: x scrolls from the edge at screenWidth + moveDeltaX to 0, which
            // updateScroll turns into moveDeltaX = -screenWidth, the page fully off to the left.
            // Example: width 1080 and moveDeltaX -200 start at 880 with dis -880. Left-half press:
            // x scrolls from moveDeltaX to screenWidth, so moveDeltaX ends at screenWidth.
            int dis = (int) -(readView.screenWidth + readView.moveDeltaX);
            readView.scroller.startScroll((int) (readView.screenWidth + readView.moveDeltaX),
                    (int) readView.touchPoint.y,
                    dis, 0, 700);
        } else {
            int dis = (int) (readView.screenWidth - readView.moveDeltaX);
            readView.scroller.startScroll((int) (readView.moveDeltaX),
                    (int) readView.touchPoint.y,
                    dis, 0, 700);
        }
    }

    @Override
    public void jumpToChapter(int chapterIdx) {

    }

    @Override
    public void drawNextPage(Canvas canvas) {
        //根据按压的位置绘制阴影位置
        canvas.save();
        if (readView.pressX > readView.screenWidth >> 1) {
            GradientDrawable rightShadow = this.rightShadow;
            // The 10-pixel shadow is centred on the moving edge. Example: width 1080 and
            // moveDeltaX -300 give bounds 775..785.
            rightShadow.setBounds((int) (readView.screenWidth + readView.moveDeltaX - 5), 0,
                    (int) (readView.screenWidth + readView.moveDeltaX + 5),
                    readView.screenHeight);
            rightShadow.draw(canvas);
        } else {
            GradientDrawable leftShadow = this.leftShadow;
            leftShadow.setBounds((int) (readView.moveDeltaX - 5), 0, (int) (readView.moveDeltaX + 5), readView.screenHeight);
            leftShadow.draw(canvas);
        }
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public void resetAnimation() {
        // Stops any slide in progress; moveDeltaX keeps its last value.
        if (!readView.scroller.isFinished()) {
            readView.scroller.abortAnimation();
        }
    }

    @Override
    public void drawForeground(Canvas canvas) {
    }

    @Override
    public void stopAnimation() {
        int dis;
        // Brings the page back to rest over 300 ms, starting from touchPoint.x rather than
        // moveDeltaX. A right-half press scrolls x to screenWidth and a left-half press to 0, and
        // updateScroll turns both into moveDeltaX = 0.
        if (readView.pressX > readView.screenWidth / 2) {
            dis = (int) (readView.screenWidth - readView.touchPoint.x);
        } else {
            dis = (int) -readView.touchPoint.x;
        }
        readView.scroller.startScroll((int) readView.touchPoint.x, (int) readView.touchPoint.y, dis, 0, 300);
    }

    @Override
    public void drawBackground(Canvas canvas) {
        curlPath.reset();
        canvas.save();
        // Right-half press: the path is the strip from screenWidth + moveDeltaX to the right edge
        // (moveDeltaX is negative when dragging left), and the shifted current page is drawn
        // everywhere except there. Example: width 1080 and moveDeltaX -300 give the strip
        // 780..1080.
        if (readView.pressX > readView.screenWidth >> 1) {
            curlPath.moveTo(readView.screenWidth + readView.moveDeltaX, 0);
            curlPath.lineTo(readView.screenWidth + readView.moveDeltaX, readView.screenHeight);
            curlPath.lineTo(readView.screenWidth, readView.screenHeight);
            curlPath.lineTo(readView.screenWidth, 0);
            curlPath.lineTo(readView.screenWidth + readView.moveDeltaX, 0);
            curlPath.close();
            canvas.clipPath(curlPath, Region.Op.DIFFERENCE);
            canvas.drawBitmap(readView.curPageBitmap, readView.moveDeltaX, 0, null);
        } else {
            // Left-half press: the path runs from moveDeltaX to the right edge, and the current
            // page, shifted right by moveDeltaX, is drawn only inside it.
            curlPath.moveTo(readView.moveDeltaX, 0);
            curlPath.lineTo(readView.moveDeltaX, readView.screenHeight);
            curlPath.lineTo(readView.screenWidth, readView.screenHeight);
            curlPath.lineTo(readView.screenWidth, 0);
            curlPath.lineTo(readView.moveDeltaX, 0);
            curlPath.close();
            canvas.clipPath(curlPath);
            canvas.drawBitmap(readView.curPageBitmap, readView.moveDeltaX, 0, null);
        }
        try {
            canvas.restore();
        } catch (Exception e) {
        }

    }

    @Override
    public void updateScroll() {
        // computeScrollOffset returns false once the scroll is done, so later calls change
        // nothing. The scroller's x is turned back into the same offset form the drag uses: the
        // negative distance from the right edge for a right-half press, x itself for a left one.
        if (readView.scroller.computeScrollOffset()) {
            float x = readView.scroller.getCurrX();
            float y = readView.scroller.getCurrY();
            if (readView.pressX > readView.screenWidth >> 1) {
                float dis = readView.screenWidth - x;
                readView.moveDeltaX = -dis;
            } else {
                readView.moveDeltaX = x;
            }
            readView.touchPoint.y = y;
            readView.postInvalidate();
        }
    }

    @Override
    public void releaseResources() {
    }
}
