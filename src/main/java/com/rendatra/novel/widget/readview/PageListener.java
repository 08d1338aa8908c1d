package com.rendatra.novel.widget.readview;

import android.graphics.Canvas;

/**
 * What ReadView and PageFactory report to the reader screen. Chapters are 1-based.
 */
public interface PageListener {

    /**
     * The chapter to open was paginated and is about to be drawn.
     */
    void onChapterLoaded();

    /**
     * The chapter's text is not in the cache (or too short) and has to be fetched.
     */
    void onLoadChapterFailure(int chapter);

    /**
     * A page turn started by a drag.
     */
    void onPageTurn();

    void onChapterChanged(int chapter);

    void onPageChanged(int chapter, int page);

    /**
     * Draws on a page that has room for an ad below the text; bottom is where the text ends.
     */
    void onDrawCustomPage(Canvas canvas, int bottom);

    /**
     * Draws on a plain text page.
     */
    void onDrawSimplePage(Canvas canvas);

    /**
     * A next page was asked for on the last page of the last chapter.
     */
    void onLastChapterReached();

    /**
     * Paging forward moved into the next chapter.
     */
    void onNextChapterLoaded();

    void onCenterClick();

    /**
     * The left part of the page header was tapped; link is the current chapter's source page.
     */
    void onLeftTitleClick(String link);

    void onRightTitleClick();
}
