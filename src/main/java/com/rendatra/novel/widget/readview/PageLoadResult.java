/*
 * Result of loading a page: success, no page, or a chapter load failure.
 */
package com.rendatra.novel.widget.readview;

/**
 * Outcome of PageFactory.loadNextPage / loadPrevPage.
 */
public enum PageLoadResult {
    LOAD_SUCCESS,
    NO_NEXT_PAGE,
    NO_PRE_PAGE,
    NEXT_CHAPTER_LOAD_FAILURE,
    PRE_CHAPTER_LOAD_FAILURE
}
