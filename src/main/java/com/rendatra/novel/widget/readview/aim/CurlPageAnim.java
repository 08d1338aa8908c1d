package com.rendatra.novel.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Page curl: the turning page folds back along a vertical line that follows the finger, showing
 * its dimmed back as a flap and the page below beyond the fold. Touch tracking and the turn,
 * cancel and scroll steps are those of the slide, through moveDeltaX.
 */
public class CurlPageAnim extends SlidePageAnim {
    private final Paint backPaint = new Paint();

    public CurlPageAnim(ReadView readView) {
        super(readView);
        backPaint.setColor(0x33000000);
    }

    /**
     * Turning forward (press on the right half) folds the current page over the next one.
     * Turning back folds the previous page, held in nextPageBitmap, back over the current one.
     */
    private boolean forward() {
        return readView.pressX > readView.screenWidth >> 1;
    }

    private Bitmap topPage() {
        return forward() ? readView.curPageBitmap : readView.nextPageBitmap;
    }

    private Bitmap underPage() {
        return forward() ? readView.nextPageBitmap : readView.curPageBitmap;
    }

    /**
     * The top page's offset, from -screenWidth (turned away) to 0 (lying flat).
     */
    private float offset() {
        float delta = forward() ? readView.moveDeltaX : readView.moveDeltaX - readView.screenWidth;
        return Math.max(-readView.screenWidth, Math.min(0, delta));
    }

    private float foldX() {
        return readView.screenWidth + offset();
    }

    @Override
    public void drawBackground(Canvas canvas) {
        float fold = foldX();
        canvas.save();
        canvas.clipRect(0, 0, fold, readView.screenHeight);
        canvas.drawBitmap(topPage(), 0, 0, null);
        canvas.restore();
        canvas.save();
        canvas.clipRect(fold, 0, readView.screenWidth, readView.screenHeight);
        canvas.drawBitmap(underPage(), 0, 0, null);
        canvas.restore();
    }

    /**
     * The flap: the part of the top page beyond the fold, mirrored onto the near side.
     */
    @Override
    public void drawCurrentPage(Canvas canvas) {
        float fold = foldX();
        float flapLeft = Math.max(0, fold + offset());
        if (fold - flapLeft < 1) {
            return;
        }
        canvas.save();
        canvas.clipRect(flapLeft, 0, fold, readView.screenHeight);
        canvas.save();
        canvas.scale(-1, 1, fold, 0);
        canvas.drawBitmap(topPage(), 0, 0, null);
        canvas.restore();
        canvas.drawRect(flapLeft, 0, fold, readView.screenHeight, backPaint);
        canvas.restore();
    }

    /**
     * A shadow cast by the fold onto the page below.
     */
    @Override
    public void drawNextPage(Canvas canvas) {
        float fold = foldX();
        if (fold >= readView.screenWidth || fold <= 0) {
            return;
        }
        rightShadow.setBounds((int) fold, 0, (int) fold + 20, readView.screenHeight);
        rightShadow.draw(canvas);
    }
}
