/*
 * Drives the chapter list screen: loadData reads the book from the launching Intent, builds a
 * ChapterRepository for it and starts loadChapters, which shows a spinner and subscribes with the
 * three small callback classes. Work runs on the io scheduler and results arrive on the main
 * thread: items go to showChapters, errors to showError, completion to hideLoading, and each path
 * ends by hiding the loading indicator.
 */
package com.rendatra.novel.ui.read;

import com.rendatra.novel.ui.read.ChaptersActivity;
import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChaptersInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

class ChaptersPresenter extends RecyclerActivityPresenter<ChaptersActivity> {

    BookDataSource service;
    ChapterRepository chaptersLoader;
    BookListsBean book;

    ChaptersPresenter(BookDataSource service) {
        this.service = service;
    }

    void showChapters(ChaptersInfo chapters) {
        view.showChapters(chapters.chapterInfo.chapters);
        view.hideLoading();
    }

    /**
     * An ApiException carries its own message to show; any other failure is shown as a fixed
     * network-unavailable message.
     */
    void showError(Throwable error) {
        if (error instanceof ApiException) {
            view.showError(((ApiException) error).getMsg());
        } else {
            view.showError("当前网络不可用");
        }
        view.hideLoading();
    }

    final void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void loadData() {
        book = (BookListsBean) view.getIntent().getSerializableExtra("INTENT_BOOKID");
        // Without the serialized book extra no repository is created, so loadChapters must not be
        // called in that case.
        if (book != null) {
            chaptersLoader = new ChapterRepository(service, book);
            loadChapters();
            ((ChaptersActivity) view).bookId = book._id;
        }
    }

    /**
     * The list position is zero-based while the reader takes a one-based chapter number: tapping
     * position 0 opens chapter 1.
     */
    void gotoRead(int position) {
        Timber.d("ReadActivity gotoRead");
        //阅读器开始阅读
        ReadActivity.start(view, book, position + 1);
    }

    public void loadChapters() {
        view.showLoading();
        addSubscription(chaptersLoader.loadChapters()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(ChaptersSuccessAction.create(this),
                        ChaptersErrorAction.create(this), HideLoadingAction2.create(this)));
    }

    @Override
    public void loadMoreData(int page) {

    }
}
