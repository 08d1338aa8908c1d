/*
 * Lets the user pick chapters of one book and queue them for download. loadData takes the book
 * from the activity's intent, builds a ChapterRepository and loads its chapter list off the main
 * thread. The loaded list backs select-all and the download task. The select, deselect and toggle
 * methods keep selectedChapters in step with the count shown by the view, and startDownload hands
 * the selection to DownloadBookService and closes the screen.
 */
package com.rendatra.novel.ui.download;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.download.DownloadTask;
import com.rendatra.novel.service.DownloadBookService;
import com.rendatra.novel.ui.read.ChapterRepository;
import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChapterDownloadPresenter extends RecyclerActivityPresenter<ChapterDownloadActivity> {

    /**
     * Chapters the user has ticked; selectChapter keeps at most one copy of each equal chapter
     * here.
     */
    List<ChapterList.BookChapter> selectedChapters = new ArrayList<>();

    /**
     * Full list from the last successful load; it stays null until then, which makes
     * toggleSelectAll do nothing.
     */
    List<ChapterList.BookChapter> chapters;

    ChapterRepository model;

    BookDataSource service;

    BookListsBean book;

    @Override
    public void loadData() {
        // A missing extra leaves book and model null, so no chapters load.
        book = (BookListsBean) view.getIntent().getSerializableExtra("INTENT_BOOKID");
        if (book != null) {
            model = new ChapterRepository(service, book);
            loadChapters();
        }
    }

    @Override
    public void loadMoreData(int pageTag) {

    }

    public void toggleSelectAll() {
        if (chapters == null) return;
        // Toggles between all and none: with 0 of 10 chosen it selects all 10, with 3 of 10 chosen
        // it clears them all, and the adapter is redrawn either way.
        if (selectedChapters.size() == 0) {
            selectedChapters.clear();
            selectedChapters.addAll(chapters);
            view.updateSelectionInfo(selectedChapters.size());
            view.getRecyclerView().getAdapter().notifyDataSetChanged();
        } else {
            selectedChapters.clear();
            view.updateSelectionInfo(selectedChapters.size());
            view.getRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }

    public void selectChapter(ChapterList.BookChapter chapter) {
        // Removing before adding means a chapter selected twice is stored once.
        selectedChapters.remove(chapter);
        selectedChapters.add(chapter);
        view.updateSelectionInfo(selectedChapters.size());
    }

    public void deselectChapter(ChapterList.BookChapter chapter) {
        selectedChapters.remove(chapter);
        view.updateSelectionInfo(selectedChapters.size());
    }

    public boolean isSelected(ChapterList.BookChapter chapter) {
        return selectedChapters.contains(chapter);
    }

    public void startDownload() {
        // With nothing selected a call does nothing and the screen stays open.
        if (selectedChapters.size() > 0) {
            BookCollection.getInstance().addBook(book);
            // The task gets the whole chapter list plus the chosen subset and its size.
            DownloadBookService.addTask(new DownloadTask(book, chapters, selectedChapters, 1, selectedChapters.size()));
            view.finish();
        }
    }

    /**
     * Package-private so ChapterDownloadPresenter_Factory can build it with the data source.
     */
    ChapterDownloadPresenter(BookDataSource service) {
        this.service = service;
    }

    public void loadChapters() {
        view.showLoading();
        // Loading runs on the io scheduler and results arrive on the main thread; hideLoading runs
        // on completion, and an error goes to onLoadError instead.
        addSubscription(model
                .loadChapters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onChaptersLoaded, this::onLoadError, this::hideLoading));
    }

    final void hideLoading() {
        view.hideLoading();
    }

    private void onChaptersLoaded(ChaptersInfo info) {
        // Keeps the list for toggleSelectAll and startDownload before showing it.
        chapters = info.chapterInfo.chapters;
        ((ChapterDownloadActivity) view).showChapters(info.chapterInfo.chapters);
        view.hideLoading();
    }

    private void onLoadError(Throwable ex) {
        // An ApiException carries a server message to show; any other failure shows a fixed
        // network message as a toast.
        if (ex instanceof ApiException) {
            view.showError(((ApiException) ex).getMsg());
        } else {
            view.showToast("当前网络不可用");
        }
        view.hideLoading();
    }

}
