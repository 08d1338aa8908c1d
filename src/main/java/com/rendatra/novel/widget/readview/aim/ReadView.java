/*
 * Shows a book's pages and turns them by touch. A PageFactory draws the text into two screen-sized
 * off-screen bitmaps: one for the current page and one for the page a turn reveals. Both bitmaps,
 * plus the press and drag state, go to a PageAnimSwitcher, which paints every layer in onDraw and
 * advances in computeScroll. A press picks the previous or next page by which half of the screen
 * it lands in, and moves update touchPoint and moveDeltaX. Release either runs the turn or cancels
 * the load. Settings setters redraw only after loadInitialPage has succeeded, and ad pages drive
 * self-rescheduling redraws.
 */
package com.rendatra.novel.widget.readview.aim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.core.ThemeColors;
import com.rendatra.novel.utils.DensityUtil;
import com.rendatra.novel.utils.ToastUtils;
import com.rendatra.novel.widget.readview.PageFactory;
import com.rendatra.novel.widget.readview.PageListener;
import com.rendatra.novel.widget.readview.PageLoadResult;
import com.x.mvp.util.DisplayUtils;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;

import java.util.List;

public class ReadView extends View {
    protected int screenWidth;
    protected int screenHeight;
    protected PageListener listener;
    /**
     * Becomes true only when loadInitialPage finishes without failure, and onDetachedFromWindow
     * clears it. Redraw paths and both ad loops check it first.
     */
    public boolean initialized = false;
    /**
     * Drawn through curCanvas. nextPageBitmap and nextCanvas hold the page a turn reveals.
     */
    protected Bitmap curPageBitmap;
    protected Bitmap nextPageBitmap;
    protected Canvas curCanvas;
    protected Canvas nextCanvas;
    Scroller scroller;
    /**
     * Press point of the current gesture. Its x against screenWidth / 2 decides whether the
     * previous or next page is loaded.
     */
    protected float pressX;
    protected float pressY;

    /**
     * Latest finger position. isSliding compares each new x with this value before it is
     * overwritten.
     */
    protected PointF touchPoint = new PointF();
    /**
     * Horizontal drag from the press point. For example, a press at x 800 with the finger now at
     * 500 gives -300.
     */
    protected float moveDeltaX = 0;


    protected PageFactory pageManager = null;

    PageAnimSwitcher pageAnimation;
    private long touchDownTime = 0;
    /**
     * True when the most recent move went back toward the pressed side, which makes release cancel
     * the turn.
     */
    private boolean isSliding = false;
    /**
     * Tap zones recorded on press by onTouchEvent (center box, left title, right title). At most
     * one of them is true, and release fires the matching listener callback.
     */
    private boolean hasCenterTap = false;
    /**
     * Set by shouldInterceptTouch when the press hits an ad area. While true, onTouchEvent leaves
     * the event to View's default handling.
     */
    private boolean consumeTouch = false;
    private boolean leftTapped = false;
    private boolean rightTapped = false;
    PageLoadResult pageLoadResult;
    protected String bookId;
    /**
     * Used only by handleTouch, so that its page load runs on the first move of a gesture and not
     * on every move.
     */
    boolean moving = false;
    /**
     * Delays in milliseconds for the next chained ad redraw. Each reschedule adds 100 first,
     * giving 100, 200, 300 ms, and the value drops back to 0 once the ad page is no longer
     * showing.
     */
    int adSmallDelay =0;
    int adDelay =0;

    /**
     * Both page bitmaps take the screen's width and height in ARGB_4444. The same listener is
     * handed to the PageFactory, so its page events reach the same callback as the view's own.
     */
    public ReadView(Context context, BookListsBean book, List<ChapterList.BookChapter> chapters, PageListener listener) {
        super(context);
        this.pageLoadResult = PageLoadResult.LOAD_SUCCESS;
        this.listener = listener;
        bookId = book._id;
        screenWidth = DisplayUtils.getScreenSize(context)[0];
        screenHeight = DensityUtil.getScreenHeight();
        curPageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_4444);
        nextPageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_4444);

        curCanvas = new Canvas(curPageBitmap);
        nextCanvas = new Canvas(nextPageBitmap);

        scroller = new Scroller(this.getContext());
        pageManager = new PageFactory(this.getContext(),book,chapters);
        pageManager.setPageListener(listener);

        this.pageAnimation = new PageAnimSwitcher(this);
    }

    /**
     * Only clears the touch state; nothing is redrawn.
     */
    public void refreshPage() {
        resetTouchState();
    }

    protected void onPressAt(float pressX, float pressY){
        pageAnimation.onPressAt(pressX,pressY);
    }

    /**
     * A target of 0 means resume the chapter saved in ReaderSettings. Unlike loadInitialPage, that
     * chapter opens at position {0, 0} and not at the saved offsets.
     */
    public void loadChapter(int targetChapter) {
        if (targetChapter == 0){
            // 加载历史阅读章节
            int[] readPos = ReaderSettings.getInstance().getReadProgress(bookId);
            targetChapter = readPos[0];
        }
        // The animation hears of the jump before the load runs, so it is told even when the load
        // fails.
        this.pageAnimation.jumpToChapter(targetChapter);
        resetTouchState();
        // loadChapter returns 0 on failure. The listener is then told and neither canvas is
        // redrawn.
        if (this.pageManager.loadChapter(targetChapter,new int[]{0,0}) == 0) {
            listener.onLoadChapterFailure(targetChapter);
            return;
        }
        // Both canvases get the same page, so the next-page bitmap holds nothing from before the
        // jump.
        pageManager.drawPage(curCanvas);
        pageManager.drawPage(nextCanvas);
        this.postInvalidate();
    }
    // 初始化加载页面
    public synchronized void loadInitialPage(int readMode, int targetChapter) {
        // Runs once per attachment. Text and title colors are both set from
        // ThemeColors.getTextColor(readMode). A target of 0 restores the saved {chapter, startPos,
        // endPos}, and any other chapter opens at its start. A load failure or exception tells the
        // listener and returns before initialized is set, so a later call tries again.
        if (!initialized) {
            try {
                pageManager.setBackground(ThemeColors.createPageBitmap(readMode));
                pageManager.setColors(ThemeColors.getTextColor(readMode), ThemeColors.getTextColor(readMode));
                if (targetChapter == 0){
                    // 加载历史阅读章节
                    int[] readPos = ReaderSettings.getInstance().getReadProgress(bookId);
                    int res = this.pageManager.loadChapter(readPos[0],new int[]{readPos[1],readPos[2]});
                    timber.log.Timber.i("上次阅读位置：chapter="+readPos[0]+" startPos="+readPos[1]+" endPos="+readPos[2]);
                    if (res == 0) {
                        listener.onLoadChapterFailure(readPos[0]);
                        return;
                    }else {
                        listener.onChapterLoaded();
                    }
                }else {
                    if (this.pageManager.loadChapter(targetChapter,new int[]{0,0}) == 0) {
                        listener.onLoadChapterFailure(targetChapter);
                        return;
                    }else {
                        listener.onChapterLoaded();
                    }
                }
                pageManager.drawPage(curCanvas);
                this.postInvalidate();

            } catch (Exception e1) {
                // When the target was 0, the chapter reported as failing is the saved one, read
                // again from ReaderSettings.
                listener.onLoadChapterFailure(targetChapter == 0 ? ReaderSettings.getInstance().getReadProgress(bookId)[0] : targetChapter);
                return;
            }
            initialized = true;
        }
    }

    protected void updateBitmaps(Bitmap currentPage, Bitmap nextPage) {
        this.pageAnimation.setPageBitmaps(currentPage,nextPage);
    }

    protected void onDrawCurrent(Canvas canvas) {
        this.pageAnimation.drawCurrentPage(canvas);
    }
    /**
     * Returns false while auto reading. Otherwise it reports whether the point hits an ad and
     * keeps that answer in consumeTouch for onTouchEvent.
     */
    public boolean shouldInterceptTouch(MotionEvent event) {
        if (this.pageAnimation.isAutoReading()) {
            return false;
        }
        int curX = (int) event.getX();
        int curY = (int) event.getY();
        consumeTouch = this.pageManager.isAdTouched(curX, curY);
        return consumeTouch;

    }

    /**
     * On the page before the last ad page, or on the last ad page itself, this redraws the next
     * canvas and starts the drawSmallAd or drawFullAd loop. On any other page only adDelay is
     * reset; adSmallDelay is reset only by drawSmallAd.
     */
    public void scheduleAdRefresh() {
        if (initialized && this.pageManager.getPageInfo().isAdBeforeLast()){
            pageManager.drawPage(nextCanvas);
            this.postInvalidate();
            // The delay passed is the already incremented value, so the first chained redraw comes
            // after adSmallDelay + 100 ms.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawSmallAd();
                }
            },adSmallDelay+=100);
            timber.log.Timber.d("drawAdSmall");
        }else if (initialized && this.pageManager.getPageInfo().isLastPageAd()){
            pageManager.drawPage(nextCanvas);
            this.postInvalidate();
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawFullAd();
                }
            },adDelay+=100);
            timber.log.Timber.d("drawAd");
        }else {
            adDelay = 0;
        }
    }

    protected void drawNextPage(Canvas canvas) {
        this.pageAnimation.drawNextPage(canvas);
    }

    /**
     * An alternative to onTouchEvent that loads the neighbouring page on the first move instead of
     * on press, and has no center or title tap zones. During auto reading it consumes the event
     * without acting.
     */
    public boolean handleTouch(MotionEvent event) {
        if (this.pageAnimation.isAutoReading()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moving=false;

                touchDownTime = System.currentTimeMillis();
                touchDownX = (int)event.getX();
                touchDownY = (int)event.getY();
                touchPoint.x = touchDownX;
                touchPoint.y = touchDownY;
                pressX = touchDownX;
                pressY = touchDownY;
                moveDeltaX = 0;

                // The current page is redrawn into curCanvas before the animation is given the
                // press point.
                pageManager.drawPage(curCanvas);
                onPressAt(pressX, pressY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moving=false;

                long touchUpTime = System.currentTimeMillis();
                int touchUpX = (int) event.getX();
                int touchUpY = (int) event.getY();
                // A release within 10 px of the press on both axes counts as a tap. Under 1000 ms
                // the turn runs; a longer hold cancels the loaded page and stops the animation.
                if (Math.abs(touchUpX - touchDownX)<10&&Math.abs(touchUpY - touchDownY)<10){
                    if ((touchUpTime-touchDownTime)<1000){
                        resetPageTurn();
                    }else {
                        pageManager.cancelPage();
                        finishTurn();
                        scheduleAdRefresh();
                    }
                    this.postInvalidate();
                    return true;
                }

                // Release after a drag: if the last move went back toward the pressed side, the
                // load is cancelled; otherwise resetPageTurn starts the turn.
                if (isSliding) {
                    pageManager.cancelPage();
                    finishTurn();
                    this.scheduleAdRefresh();
                    this.postInvalidate();
                }else {
                    resetPageTurn();
                    this.postInvalidate();
                }

                isSliding = false;
                hasCenterTap = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moving){
                    moving = true;

                    // The left half turns back, and x at or past half turns forward. With no page
                    // in that direction, a toast is shown and false returned; moving stays true,
                    // so later moves of this gesture load nothing.
                    if (pressX < screenWidth/2) {
                        pageLoadResult = pageManager.loadPrevPage();
                        if(pageLoadResult== PageLoadResult.NO_PRE_PAGE){
                            ToastUtils.show("没有上一页啦");
                            return false;
                        }else if (pageLoadResult != PageLoadResult.LOAD_SUCCESS) {
                            return false;
                        }
                        prepareTurnPage();
                        pageManager.drawPage(nextCanvas);
                    }else if (pressX >= screenWidth/2) {
                        pageLoadResult = pageManager.loadNextPage();
                        if(pageLoadResult== PageLoadResult.NO_NEXT_PAGE){
                            ToastUtils.show("没有下一页啦");
                            return false;
                        }else if (pageLoadResult != PageLoadResult.LOAD_SUCCESS) {
                            return false;
                        }
                        prepareTurnPage();
                        pageManager.drawPage(nextCanvas);
                    }
                    // Reached only after a successful load, so nextPageBitmap already holds the
                    // new page when the animation receives both bitmaps.
                    listener.onPageTurn();
                    updateBitmaps(curPageBitmap, nextPageBitmap);

                }
                int curX = (int) event.getX();
                int curY = (int) event.getY();

                // Compares with the previous move only, so a drag that reverses at the end still
                // cancels. A press exactly at screenWidth / 2, such as 540 on a 1080 px screen,
                // matches neither side, so isSliding stays false and release always turns.
                isSliding = (pressX < screenWidth / 2 && curX < touchPoint.x) || (pressX > screenWidth / 2 && curX > touchPoint.x);

                // 计算翻页移动距离
                touchPoint.x = curX;
                touchPoint.y = curY;
                moveDeltaX = touchPoint.x - pressX;
                this.postInvalidate();
                break;
        }
        return true;
    }

    /**
     * While the page before the last ad page is shown and the view is initialized, this redraws
     * the next canvas and reschedules itself with a delay 100 ms longer each round. Otherwise the
     * loop ends and its delay resets to 0.
     */
    public void drawSmallAd() {
        timber.log.Timber.d("uuuuuuu drawAd pageInfo"+pageManager.getPageInfo());
        if (initialized && this.pageManager.getPageInfo().isAdBeforeLast()){
            pageManager.drawPage(nextCanvas);
            this.postInvalidate();
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawSmallAd();
                }
            },adSmallDelay+=100);
            timber.log.Timber.d("drawAdSmall");
        }else {
            adSmallDelay = 0;
        }
    }

    protected void drawForeground(Canvas canvas) {
        this.pageAnimation.drawForeground(canvas);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The framework calls computeScroll while drawing, which gives the animation a step on
        // each frame.
        this.pageAnimation.updateScroll();
    }

    /**
     * Same loop as drawSmallAd, but it runs while the last ad page is shown and uses adDelay.
     */
    public void drawFullAd() {
        timber.log.Timber.d("uuuuuuu drawAd pageInfo"+pageManager.getPageInfo());
        if (initialized && this.pageManager.getPageInfo().isLastPageAd()){
            pageManager.drawPage(nextCanvas);
            this.postInvalidate();
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawFullAd();
                }
            },adDelay+=100);
            timber.log.Timber.d("drawAd");
        }else {
            adDelay = 0;
        }
    }

    protected void drawBackground(Canvas canvas) {
        pageAnimation.drawBackground(canvas);
    }

    protected void prepareAnimation() {
        this.pageAnimation.prepareFrame();
    }

    /**
     * Calls startPageTurn, which runs the turn. prepareTurnPage below calls resetAnimation, and
     * finishTurn calls stopAnimation.
     */
    protected void resetPageTurn() {
        this.pageAnimation.startPageTurn();
    }

    protected void prepareTurnPage() {
        this.pageAnimation.resetAnimation();
    }

    protected void finishTurn() {
        this.pageAnimation.stopAnimation();
    }

    /**
     * Returns PageFactory.getFirstLine() with every '@' character removed.
     */
    public String getHeadLine() {
        return pageManager.getFirstLine().replaceAll("@","");
    }

    public int[] getReadPos() {
        return pageManager.getPosition();
    }

    /**
     * Puts the touch point at (0.1, 0.1) with no drag and passes that point to the animation.
     * Settings setters call this before redrawing.
     */
    protected void resetTouchState() {
        touchPoint.x = 0.1f;
        touchPoint.y = 0.1f;
        moveDeltaX = 0;
        onPressAt(touchPoint.x, touchPoint.y);
    }

    /**
     * Press point of the current gesture as ints. During auto reading, each move overwrites
     * touchDownY with the latest y.
     */
    private int touchDownX;
    private int touchDownY;

    /**
     * Only NO_NEXT_PAGE shows a toast; other failure results are ignored. A successful load
     * redraws only after initialization.
     */
    public void showNextPage() {
        PageLoadResult res = pageManager.loadNextPage();
        if(res== PageLoadResult.NO_NEXT_PAGE){
            ToastUtils.show("没有下一页啦");
        }else if (res == PageLoadResult.LOAD_SUCCESS && initialized) {
            pageManager.drawPage(curCanvas);
            pageManager.drawPage(nextCanvas);
            this.postInvalidate();
        }
    }

    public void showPrevPage() {
        PageLoadResult res = pageManager.loadPrevPage();
        if(res== PageLoadResult.NO_PRE_PAGE){
            ToastUtils.show("没有上一页啦");
        }else if (res == PageLoadResult.LOAD_SUCCESS && initialized) {
            pageManager.drawPage(curCanvas);
            pageManager.drawPage(nextCanvas);
            this.postInvalidate();
        }
    }

    public synchronized void reloadPage() {
        resetTouchState();
        pageManager.reloadPage();
        if (initialized) {
            pageManager.drawPage(curCanvas);
            pageManager.drawPage(nextCanvas);
            this.postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The page factory is released first. Each bitmap is recycled only if not already
        // recycled, and both references are then nulled.
        if (pageManager != null) {
            pageManager.release();
        }
        if (curPageBitmap != null && !curPageBitmap.isRecycled()){
            curPageBitmap.recycle();
            curPageBitmap = null;
            timber.log.Timber.i("mCurPageBitmap recycle");
        }
        if (nextPageBitmap != null && !nextPageBitmap.isRecycled()){
            nextPageBitmap.recycle();
            nextPageBitmap = null;
            timber.log.Timber.i("mNextPageBitmap recycle");
        }

        pageAnimation.releaseResources();
        // Ad redraws still queued by postDelayed see this and stop.
        initialized = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        timber.log.Timber.d("uuuuuuu readView drawAd");
        // Layers are painted in this order, so later ones cover earlier ones: background, current
        // page, next page, foreground.
        prepareAnimation();
        drawBackground(canvas);
        onDrawCurrent(canvas);
        drawNextPage(canvas);
        drawForeground(canvas);
    }

    /**
     * Main touch handler. While consumeTouch is set, the event goes to View's default handling. On
     * press it stops auto reading if that is running; otherwise it records a center, left-title or
     * right-title tap, or else loads the page in the pressed half and hands the bitmaps to the
     * animation. Release turns or cancels as in handleTouch, and moves track the finger only when
     * no tap zone was hit.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (consumeTouch) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                touchPoint.x = touchDownX;
                touchPoint.y = touchDownY;
                pressX = touchDownX;
                pressY = touchDownY;
                moveDeltaX = 0;

                // The current-page redraw is skipped while auto reading, because the press then
                // only stops auto reading.
                if (!pageAnimation.isAutoReading()){
                    pageManager.drawPage(curCanvas);
                }

                if (this.pageAnimation.isAutoReading()) {
                    this.pageAnimation.stopAutoRead();
                    return true;
                }

                // The center zone is the middle third on both axes, for example x 360–720 and y
                // 640–1280 on a 1080×1920 screen. It is skipped when the point is on an ad, and
                // the title zones are checked next.
                if (!pageManager.isAdTouched(pressX, pressY) && pressX >= screenWidth / 3 && pressX <= screenWidth * 2 / 3 && pressY >= screenHeight / 3 && pressY <= screenHeight * 2 / 3) {
                    hasCenterTap = true;
                    consumeTouch = false;
                    rightTapped=false;
                    leftTapped = false;
                    return true;
                } else if (pageManager.isLeftTitleTouched(pressX, pressY)) {
                    leftTapped = true;
                    hasCenterTap = false;
                    consumeTouch = false;
                    rightTapped=false;
                    return true;
                } else if (pageManager.isRightTitleTouched(pressX, pressY)) {
                    rightTapped=true;
                    hasCenterTap = false;
                    consumeTouch = false;
                    leftTapped = false;
                    return true;
                }

                consumeTouch = false;
                hasCenterTap = false;
                rightTapped=false;
                leftTapped = false;
                onPressAt(pressX, pressY);

                // A missing page returns true, so the gesture is still consumed. Any other failed
                // load returns false, and a View that returns false for ACTION_DOWN receives no
                // more events of that gesture.
                if (pressX < screenWidth / 2) {
                    PageLoadResult res = pageManager.loadPrevPage();
                    if(res== PageLoadResult.NO_PRE_PAGE){
                        ToastUtils.show("没有上一页啦");
                        return true;
                    }else if (res != PageLoadResult.LOAD_SUCCESS) {
                        return false;
                    }
                    prepareTurnPage();
                    pageManager.drawPage(nextCanvas);
                }else if (pressX >= screenWidth / 2) {
                    PageLoadResult res = pageManager.loadNextPage();
                    if(res== PageLoadResult.NO_NEXT_PAGE){
                        ToastUtils.show("没有下一页啦");
                        return true;
                    }else if (res != PageLoadResult.LOAD_SUCCESS) {
                        return false;
                    }
                    prepareTurnPage();
                    pageManager.drawPage(nextCanvas);
                }
                listener.onPageTurn();
                updateBitmaps(curPageBitmap, nextPageBitmap);

                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long touchUpTime = System.currentTimeMillis();
                int touchUpX = (int) event.getX();
                int touchUpY = (int) event.getY();

                // A click here means within 5 px of the press point on both axes, which is tighter
                // than the 10 px tap test below.
                boolean isClick = Math.abs(touchUpX - pressX)<5&&Math.abs(touchUpY - pressY)<5;

                // During auto reading, a click opens the speed dialog and any other release calls
                // startPageTurn.
                if (this.pageAnimation.isAutoReading()) {
                    if (isClick) {
                        this.pageAnimation.showSpeedDialog();
                    } else {
                        this.pageAnimation.startPageTurn();
                    }
                    return true;
                }

                // A tap-zone gesture never turns a page. Touch state is reset, and the callback
                // fires only if the finger stayed within 5 px; for example, a center press at
                // (540, 960) released at (543, 958) calls onCenterClick.
                if (hasCenterTap || leftTapped || rightTapped) {
                    resetTouchState();
                    if (Math.abs(touchUpX - pressX)<5&&Math.abs(touchUpY - pressY)<5){
                        if (hasCenterTap) {
                            this.listener.onCenterClick();
                        }else if(leftTapped){
                            this.listener.onLeftTitleClick(pageManager.getChapterLink());
                        }else if (rightTapped){
                            this.listener.onRightTitleClick();
                        }
                        return false;
                    }
                    return true;
                }

                // Same 10 px and 1000 ms tap rule as handleTouch.
                if (Math.abs(touchUpX - touchDownX)<10&&Math.abs(touchUpY - touchDownY)<10){
                    if ((touchUpTime-touchDownTime)<1000){
                        resetPageTurn();
                    }else {
                        pageManager.cancelPage();
                        finishTurn();
                        scheduleAdRefresh();
                    }
                    this.postInvalidate();
                    return true;
                }

                if (isSliding) {
                    pageManager.cancelPage();
                    finishTurn();
                    this.scheduleAdRefresh();
                    this.postInvalidate();
                }else {
                    resetPageTurn();
                    this.postInvalidate();
                }

                isSliding = false;
                hasCenterTap = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int curX = (int) event.getX();
                int curY = (int) event.getY();
                // During auto reading, the animation receives the raw x and the vertical change
                // since the last move, for example y from 900 to 880 gives -20. touchDownY is then
                // updated, so each call carries only the latest step.
                if (this.pageAnimation.isAutoReading()) {
                    this.pageAnimation.onPressAt(curX,curY -touchDownY);
                    touchDownY = curY;
                    return true;
                }

                // Dragging is tracked only when the press hit no tap zone.
                if (!hasCenterTap && !leftTapped && !rightTapped) {
                    isSliding = (pressX < screenWidth / 2 && curX < touchPoint.x) || (pressX > screenWidth / 2 && curX > touchPoint.x);

                    // 计算翻页移动距离
                    touchPoint.x = curX;
                    touchPoint.y = curY;
                    moveDeltaX = touchPoint.x - pressX;
                    this.postInvalidate();
                }
                break;
        }
        return true;
    }

    public void setAim(int aim) {
        this.pageAnimation.switchMode(aim);
    }

    /**
     * The current page is redrawn at once unless auto reading is on or the view is not yet
     * initialized.
     */
    public void setBattery(int level) {
        pageManager.setBatteryLevel(level);
        if (initialized && !pageAnimation.isAutoReading()) {
            pageManager.drawPage(curCanvas);
            this.postInvalidate();
        }
    }

    public void setBook(BookListsBean book) {
        bookId = book._id;
        if (pageManager != null){
            pageManager.setBook(book);
        }
    }

    /**
     * The size is saved as the ReaderSettings default only when the view is initialized.
     */
    public synchronized void setFontSize(int fontSize) {
        resetTouchState();
        pageManager.setFontSize(fontSize);
        if (initialized) {
            pageManager.drawPage(curCanvas);
            pageManager.drawPage(nextCanvas);
            ReaderSettings.getInstance().setDefaultFontSize(fontSize);
            this.postInvalidate();
        }
    }
    /**
     * The scale is passed to PageFactory.setLineSpacingScale.
     */
    public synchronized void setLetterSpacing(float scale) {
        resetTouchState();
        pageManager.setLineSpacingScale(scale);
        if (initialized) {
            pageManager.drawPage(curCanvas);
            pageManager.drawPage(nextCanvas);
            this.postInvalidate();
        }
    }

    /**
     * position holds {chapter, startPos, endPos}. Only curCanvas is redrawn, and initialized is
     * not checked.
     */
    public void setPosition(int[] position) {
        if (this.pageManager.loadChapter(position[0],new int[]{position[1],position[2]}) == 0){
            listener.onLoadChapterFailure(position[0]);
        }else {
            pageManager.drawPage(curCanvas);
            this.postInvalidate();
        }
    }

    public synchronized void setTextColor(int lineColor, int titleColor) {
        resetTouchState();
        pageManager.setColors(lineColor, titleColor);
        if (initialized) {
            pageManager.drawPage(curCanvas);
            pageManager.drawPage(nextCanvas);
            this.postInvalidate();
        }
    }
    /**
     * Only the animation gets the new mode; the page background and text colors are not changed
     * here.
     */
    public void setTheme(int readMode){
        this.pageAnimation.setTheme(readMode);
    }

    /**
     * Stores the text in PageFactory without redrawing.
     */
    public void setTime(String showText) {
        pageManager.setTimeText(showText);
    }
}
