/*
 * Presenter for the chapter list fragment. Its load hooks do nothing, and its only action posts a
 * go-to-chapter event.
 */
package com.rendatra.novel.ui.read;

import com.x.mvp.base.recycler.RecyclerFragmentPresenter;
import com.x.service.api.BookDataSource;
import com.rendatra.novel.core.EventPoster;

public class ChapterAdapter extends RecyclerFragmentPresenter {
    BookDataSource service;

    ChapterAdapter(BookDataSource service) {
        this.service = service;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadMoreData(int page) {
    }

    void postPageChange(int position) {
        // Converts the zero-based adapter position to a one-based chapter number, so position 0
        // posts chapter 1.
        EventPoster.postGoToNewChapter(new EventPoster.ColorEvent(position + 1));
    }
}
