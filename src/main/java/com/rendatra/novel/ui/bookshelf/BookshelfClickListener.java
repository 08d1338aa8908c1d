/*
 * Turns a tap on the shelf's game-center entry into a call to BookshelfFragment.openGameCenter
 * with the tapped view. The constructor is private, so create is the only way to build one.
 */
package com.rendatra.novel.ui.bookshelf;

import android.view.View;

/**
 * Click on the shelf's game-center entry; forwards to BookshelfFragment.openGameCenter.
 */
final class BookshelfClickListener implements View.OnClickListener {
    private final BookshelfFragment fragment;

    private BookshelfClickListener(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BookshelfFragment fragment) {
        return new BookshelfClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openGameCenter(v);
    }
}
