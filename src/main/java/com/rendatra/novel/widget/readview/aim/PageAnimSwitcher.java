/*
 * Holds one instance of each page animation and passes every PageAnimation call to the one in
 * currentAnim, which starts as the curl animation. switchMode resets the outgoing animation before
 * choosing a new one by flip style, and choosing auto-read starts it at once. Resetting while
 * auto-reading goes back to the flip style stored in ReaderSettings. The auto-read helpers act
 * only while auto-read is current.
 */
package com.rendatra.novel.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.rendatra.novel.core.ReaderSettings;

public class PageAnimSwitcher implements PageAnimation {
    PageAnimation curlAnim;
    PageAnimation slideAnim;
    PageAnimation overlayAnim;
    PageAnimation autoReadAnim;
    PageAnimation currentAnim;

    ReadView readView;

    public PageAnimSwitcher(ReadView readView) {
        curlAnim = new CurlPageAnim(readView);
        slideAnim = new SlidePageAnim(readView);
        overlayAnim = new CoverPageAnim(readView);
        autoReadAnim = new AutoReadAnim(readView);
        currentAnim = curlAnim;
        this.readView = readView;
    }

    @Override
    public void prepareFrame() {
        currentAnim.prepareFrame();
    }

    @Override
    public void onPressAt(float x, float y) {
        currentAnim.onPressAt(x, y);
    }

    @Override
    public void setTheme(int theme) {
        currentAnim.setTheme(theme);
    }

    @Override
    public void setPageBitmaps(Bitmap pressPageBitmap, Bitmap releasePageBitmap) {
        currentAnim.setPageBitmaps(pressPageBitmap, releasePageBitmap);
    }

    @Override
    public void drawCurrentPage(Canvas canvas) {
        currentAnim.drawCurrentPage(canvas);
    }

    @Override
    public void startPageTurn() {
        // The cover animation is finished with a zero-length scroll here, so its end position
        // applies at once instead of over 700 ms.
        if (currentAnim instanceof CoverPageAnim) {
            ((CoverPageAnim) currentAnim).scrollToEdge(0);
        } else {
            currentAnim.startPageTurn();
        }
    }

    @Override
    public void jumpToChapter(int chapterIdx) {
        currentAnim.jumpToChapter(chapterIdx);
    }

    @Override
    public void drawNextPage(Canvas canvas) {
        currentAnim.drawNextPage(canvas);
    }

    @Override
    public void resetAnimation() {
        currentAnim.resetAnimation();
        // Resetting auto-read ends that mode: the saved flip style is switched back in and the
        // view redrawn.
        if (currentAnim instanceof AutoReadAnim) {
            switchMode(ReaderSettings.getInstance().getFlipStyle());
            readView.postInvalidate();
        }
    }

    public void switchMode(int flipStyle) {
        // The outgoing animation is reset first so its scroller or animator stops; a flipStyle
        // outside 0..3 leaves currentAnim unchanged.
        currentAnim.resetAnimation();
        switch (flipStyle) {
            case 0:
                currentAnim = curlAnim;
                break;
            case 1:
                currentAnim = overlayAnim;
                break;
            case 2:
                currentAnim = slideAnim;
                break;
            case 3:
                currentAnim = autoReadAnim;
                // Auto-read has no touch to start it, so it begins as soon as it is selected.
                currentAnim.startPageTurn();
                break;
        }
    }

    @Override
    public void drawForeground(Canvas canvas) {
        currentAnim.drawForeground(canvas);
    }

    @Override
    public void stopAnimation() {
        currentAnim.stopAnimation();
    }

    @Override
    public void drawBackground(Canvas canvas) {
        currentAnim.drawBackground(canvas);
    }

    @Override
    public void updateScroll() {
        currentAnim.updateScroll();
    }

    @Override
    public void releaseResources() {
        // All four are released, whichever mode is current.
        curlAnim.releaseResources();
        slideAnim.releaseResources();
        overlayAnim.releaseResources();
        autoReadAnim.releaseResources();
    }

    public boolean isAutoReading() {
        return currentAnim instanceof AutoReadAnim;
    }

    public void stopAutoRead() {
        if (currentAnim instanceof AutoReadAnim) {
            ((AutoReadAnim) currentAnim).stopAutoRead();
        }
    }

    public void showSpeedDialog() {
        if (currentAnim instanceof AutoReadAnim) {
            ((AutoReadAnim) currentAnim).showSpeedDialog();
        }
    }
}
