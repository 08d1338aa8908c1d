/*
 * Drives the reading screen: it holds the current book and its chapter list, and it loads chapter
 * lists and chapter content through a ChapterRepository on io threads, handing results to the
 * ReadActivity view on the main thread. Switching sources runs in this order: changeSource, then
 * showSourceList or showSourceListWithZssq, then showSourceDialog, saveAndSwitchSource,
 * switchSource and loadChapterInfo, and finally applyChapterInfo, which rewrites the book's source
 * fields and saves it as the last-read book. onCreate must run before ad drawing, attachReadView
 * and detachView, because it creates the ad manager and reading timer. setBook must run before any
 * chapter or source call, because it creates the repository. The presenter also builds the
 * page-theme swatches and the add-to-shelf and feedback dialogs.
 */
package com.rendatra.novel.ui.read;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.EventPoster;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.core.TaskTimer;
import com.rendatra.novel.core.ThemeColors;
import com.rendatra.novel.download.DownloadCounters;
import com.rendatra.novel.ui.dialog.BookSourceDialog;
import com.rendatra.novel.ui.dialog.CommitDialog;
import com.rendatra.novel.ui.dialog.LstDialog;
import com.rendatra.novel.utils.NetworkUtils;
import com.rendatra.novel.widget.PageBgSelectorView;
import com.rendatra.novel.widget.readview.aim.ReadView;
import com.latiaodushu.R;
import com.x.mvp.base.a.BasePresenter;
import com.x.service.api.ApiException;
import com.x.service.api.BookDataSource;
import com.x.service.entity.ADConfig;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.x.service.entity.user.AdFreeConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class ReadPresenter extends BasePresenter<ReadActivity> {
    BookListsBean book;
    CommitDialog addToShelfDialog;
    ChapterList chapterList;
    /**
     * Theme entries from ThemeColors.buildThemeItems(0); buildPageColors turns each entry with end
     * 0 into a color swatch and every other entry into an image swatch.
     */
    List<DownloadCounters> colorConfigs;
    /**
     * Every swatch built by buildPageColors; click handlers walk this list to clear the old
     * selection, so that only the tapped swatch stays selected.
     */
    ArrayList<View> pageColorViews = new ArrayList<>();
    ReadAdManager adManager;
    ChapterRepository bookSourceManager;
    TaskTimer readRecorder;
    /**
     * Set when the presenter is constructed; showAddToShelfDialog measures reading time from it.
     */
    long startTime = System.currentTimeMillis();
    LstDialog feedbackDialog;
    /**
     * The five fixed reasons shown by the feedback dialog; the picked string is sent unchanged by
     * ReadPresenterBookCallback.
     */
    ArrayList<String> errorReasons;
    BookDataSource bookService;
    //换源列表中置顶的“优质书源”条目
    BookSource zssqSource = new BookSource();

    ReadPresenter(BookDataSource bookService) {
        this.bookService = bookService;
        errorReasons = new ArrayList<>();
        errorReasons.add("章节顺序错乱");
        errorReasons.add("内容缺失");
        errorReasons.add("没有更新");
        errorReasons.add("乱码错别字");
        errorReasons.add("排版混乱");
    }

    /**
     * Keeps any book already set and builds one from the detail only when none exists, so a late
     * detail response cannot replace a book set by setBook.
     */
    void initBook(BookDetail b) {
        if (book == null) {
            book = b.buildBean();
        }
    }

    /**
     * Fetches the chapter list for the chosen source. Success goes to applyChapterInfo, which
     * commits the switch; failure goes to onSourceError, which picks a toast by connectivity.
     */
    private void loadChapterInfo(BookSource s) {
        addSubscription(bookSourceManager.fetchChapters(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> applyChapterInfo(s, (ChaptersInfo) result),
                        throwable -> onSourceError((Throwable) throwable), ReadPresenter::noOpComplete));
    }

    /**
     * Final step after the cache cleanup in saveAndSwitchSource: it reloads chapters from the
     * source s.
     */
    void switchSource(BookSource s, String newSource) {
        loadChapterInfo(s);
    }

    /**
     * Called with the book id as newSource. On an io thread it updates the stored source if the
     * book is on the shelf and removes that book's cached content, so text from the old source is
     * not reused. It then calls switchSource on the main thread.
     */
    private void saveAndSwitchSource(String newSource, BookSource s) {
        view.showLoading();
        addSubscription(
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        if (BookCollection.getInstance().containsBook(newSource)) {
                            BookCollection.getInstance().updateBookSource(newSource, s);
                        }
                        CacheManager.getInstance().removeBook(newSource);
                        // The empty string only signals that cleanup finished; switchSource
                        // ignores the value.
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> switchSource(s, (String) result),
                                throwable -> onDismissError((Throwable) throwable), ReadPresenter::noOp));
    }

    private static void saveAdFreeConfig(AdFreeConfig a) {
        XApplication.getInstance2().setAdFreeConfig(a);
    }

    /**
     * If the cleanup step fails, the presenter only hides the loader and no source switch happens.
     */
    final void onDismissError(Throwable throwable) {
        view.hideLoading();
    }

    final void onSourceError(Throwable throwable) {
        if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
        } else {
            view.showToast("当前书源不可用，尝试换源阅读！");
        }
        view.hideLoading();
    }

    /**
     * Adds a bean built from the freshly fetched detail and posts the currently loaded chapterList
     * under that bean's id. It closes the activity only when asked to.
     */
    void addToBookshelf(boolean justFinishIfNeeded, BookDetail b) {
        view.hideLoading();
        BookListsBean bean = b.buildBean();
        BookCollection.getInstance().addBook(bean);
        EventPoster.postChapterList(bean._id, chapterList);
        view.showToast("已加入书架");
        if (justFinishIfNeeded) {
            view.finish();
        }
    }

    /**
     * The book is not added when the detail fetch fails, but the activity still closes when asked
     * to.
     */
    void finishOnError(boolean justFinishIfNeeded, Throwable throwable) {
        if (justFinishIfNeeded) {
            view.finish();
        }
    }

    /**
     * Removes the first server entry whose name equals the name given to zssqSource, then puts
     * zssqSource at index 0 so that it heads the list. The break ends the loop right after the
     * removal, so iteration never continues over the changed list.
     */
    private void showSourceListWithZssq(List<BookSource> bookSources) {
        if (bookSources != null && bookSources.size() > 0) {
            for(BookSource bookSource : bookSources) {
                if (!TextUtils.isEmpty(bookSource.name)) {
                    if (bookSource.name.equals("优质书源")) {
                        bookSources.remove(bookSource);
                        break;
                    }
                }
            }
            bookSources.add(0, zssqSource);
            // The current source passed here is the zssq source id, which showSourceDialog matches
            // against the _id of type-0 entries.
            showSourceDialog(book._id, book.getZssqBookSource(), bookSources);
        } else {
            view.showToast("没有可以切换的源！");
        }
        view.hideLoading();
    }

    /**
     * For a source whose type is not 0, it records the link and name as the default source. For a
     * type-0 source, it stores s._id as the zssq source id and only updates the name. It then
     * saves the book as last-read and passes the chapters to the view. A null result only hides
     * the loader.
     */
    private void applyChapterInfo(BookSource s, ChaptersInfo chaptersInfo) {
        if (chaptersInfo != null) {
            chapterList = chaptersInfo.chapterInfo;
            view.showSource(s.name);
            if (s.type != 0) {
                book.sourceName = s.name;
                book.type = s.type;
                book.defSource = s.link;
                book.defSourceName = s.name;
            } else {
                book.setZssqBookSource(s._id);
                book.sourceName = s.name;
            }
            BookCollection.getInstance().saveLastReadBook(book);
            view.setChapters(chaptersInfo.chapterInfo.chapters);
        }
        view.hideLoading();
    }

    /**
     * Unlike applyChapterInfo, it leaves the book's source fields untouched and does not save the
     * book.
     */
    void applyChapters(ChaptersInfo chaptersInfo) {
        if (chaptersInfo != null) {
            chapterList = chaptersInfo.chapterInfo;
            view.setChapters(chaptersInfo.chapterInfo.chapters);
        }
    }

    /**
     * The current source is book.type as a string; showSourceDialog compares it with s.type+"" for
     * entries whose type is not 0.
     */
    private void showSourceList(List<BookSource> bookSources) {
        if (bookSources != null && bookSources.size() > 0) {
            showSourceDialog(book._id, book.type+"",bookSources);
        } else {
            view.showToast("没有可以切换的源！");
        }
        view.hideLoading();
    }

    void finishIfNeeded(boolean justFinishIfNeeded) {
        if (justFinishIfNeeded) {
            view.finish();
        }
    }

    final void dismissOnError(Throwable throwable) {
        view.hideLoading();
    }

    final void dismissOnFailure(Throwable throwable) {
        view.hideLoading();
    }

    /**
     * An ApiException message takes priority; otherwise the toast depends on whether the network
     * is reachable.
     */
    final void showError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            view.showToast(((ApiException) throwable).getMsg());
        } else if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
        } else {
            view.showToast("当前书源不可用，尝试换源阅读！");
        }
    }

    final void dismissLoading() {
        view.hideLoading();
    }

    final void hideLoading() {
        view.hideLoading();
    }


    /**
     * Builds a color swatch tagged with its theme code, using total as the page color and failed
     * as the text color. A tap selects only this swatch, applies the theme and persists it. The
     * swatch starts selected when its code equals the saved day theme.
     */
    View createColorItem(final int code, int total, int failed) {
        View itemView = LayoutInflater.from(view).inflate(R.layout.item_page_color, null, false);
        itemView.setTag(code);
        final PageBgSelectorView pg = findColorSelector(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (View v : pageColorViews) {
                    PageBgSelectorView p = findColorSelector(v);
                    p.setSed(false);
                }
                pg.setSed(true);
                ((ReadActivity) ReadPresenter.this.view).applyTheme(code);
                ReaderSettings.getInstance().setReadTheme(code);
                // Choosing code 6 leaves the night switch as it is; any other code unchecks it.
                if (code != 6) {
                    ((ReadActivity) ReadPresenter.this.view).settingNight.setChecked(false);
                }
            }
        });
        pg.setPbgColor(total);
        pg.setTextColor(failed);
        if (ReaderSettings.getInstance().getDayReadTheme() == code) {
            pg.setSed(true);
        }
        return itemView;
    }

    PageBgSelectorView findColorSelector(View item) {
        // Every swatch layout must contain a PageBgSelectorView with id pg, or this cast fails.
        return (PageBgSelectorView) item.findViewById(R.id.pg);
    }

    /**
     * Resumes the timer only if it is stopped. Does nothing before onCreate has created it.
     */
    public void releaseRecorder() {
        if (readRecorder != null) {
            readRecorder.resumeIfStopped();
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. Any exception, for example when no app can handle
     * the intent, is logged rather than thrown.
     */
    public void openInBrowser(Context context, String url) {
        try {
            Intent action = new Intent();
            action.setAction("android.intent.action.VIEW");
            action.setData(Uri.parse(url));
            context.startActivity(action);
        } catch (Exception e) {
            timber.log.Timber.e(e, "error while open browser!");
        }
    }

    public void drawAd(Canvas canvas) {
        adManager.drawBottomAd(canvas);
    }

    public void drawAdLayer(Canvas canvas, int tag) {
        adManager.drawAdsAt(canvas, tag);
    }
    /**
     * colorConfigs must be filled before buildPageColors iterates it. The ad manager is bound to
     * the view's readView and its three ad containers, and the timer is created before the ad-free
     * config is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorConfigs = ThemeColors.buildThemeItems(0);
        buildPageColors();
        ADConfig adConfig = ((XApplication) view.getApplication()).getAdConfig();
        adManager = new ReadAdManager(
                view, bookService, view.readView, adConfig,
                view.expressAdContainerStart, view.expressAdContainerEnd, view.expressAdContainerEndS
        );
        readRecorder = new TaskTimer(bookService, 2);
        loadAdFreeConfig();
    }

    /**
     * Points the ad manager at the given read view, then loads all ads into it.
     */
    public void attachReadView(ReadView readView) {
        if (adManager != null) {
            adManager.setReadView(readView);
        }
        adManager.loadAllAds();
    }

    /**
     * Replaces the book and creates a new ChapterRepository bound to it, so later fetches use this
     * book. It also saves the book as last-read.
     */
    public void setBook(BookListsBean book) {
        this.book = book;
        bookSourceManager = new ChapterRepository(bookService, book);
        BookCollection.getInstance().saveLastReadBook(book);
    }

    /**
     * Fetches the detail only when the book is not on the shelf or has no zssq source id. The
     * result reaches initBook, which fills book only if it is still null, and errors are ignored.
     */
    void loadBookIfMissing(String bookId) {
        BookListsBean book = BookCollection.getInstance().findBook(bookId);
        if (book == null || TextUtils.isEmpty(book.getZssqBookSource())) {
            addSubscription(bookService.getBookDetail(bookId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> initBook((BookDetail) result),
                            throwable -> ignoreError((Throwable) throwable), ReadPresenter::emptyAction));
        }
    }

    /**
     * The index is passed unchanged to view.loadChapter to place the content. An ApiException
     * shows the server message without hiding the loader. Other errors pick a toast by
     * connectivity and then hide the loader.
     */
    public void loadChapter(final String chapterId, final int index) {
        addSubscription(bookSourceManager.fetchChapter(chapterId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Chapter>() {
                    @Override
                    public void onNext(final Chapter chapter) {
                        view.loadChapter(chapter, index);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            view.showToast(((ApiException) throwable).getMsg());
                        } else {
                            if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
                                view.showToast("网络不可用，请检查网络");
                            } else {
                                view.showToast("获新章节内容失败");
                            }
                            view.hideLoading();
                        }
                    }
                })
        );
    }

    /**
     * A pick triggers a switch only when it differs from the current source. Type-0 entries
     * compare _id, and other entries compare their type as a string. For example, with
     * currentSource "1", a type-1 entry does nothing and a type-2 entry switches.
     */
    public void showSourceDialog(final String bookId, final String currentSource, List<BookSource> sources) {
        BookSourceDialog.show(
                view, bookId, currentSource, sources,
                new BookSourceDialog.SourceSelectListener() {
                    @Override
                    public boolean onSourceSelected(BookSource s) {
                        if (s != null) {
                            if (s.type == 0) {
                                if (!s._id.equals(currentSource)) {
                                    saveAndSwitchSource(bookId, s);
                                }
                            } else {
                                if (!(currentSource.equals(s.type + ""))) {
                                    saveAndSwitchSource(bookId, s);
                                }
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                }
        );
    }

    /**
     * Acts only when the book is not on the shelf, adding it from a freshly fetched detail. With
     * finishAfter set, the activity closes on success, error or completion. If the book is already
     * shelved, nothing happens and the activity stays open.
     */
    void addBookIfNeeded(boolean finishAfter) {
        if (!BookCollection.getInstance().containsBook(book._id)) {
            addSubscription(
                    bookService.getBookDetail(book._id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(result -> addToBookshelf(finishAfter, (BookDetail) result),
                                    throwable -> finishOnError(finishAfter, (Throwable) throwable),
                                    () -> finishIfNeeded(finishAfter)));
        }
    }

    /**
     * Works like createColorItem, but it shows the drawable srcId as the page background. Its tap
     * only applies the theme, without persisting it or touching the night switch, and it is never
     * preselected.
     */
    View createBgColorItem(final int code, int srcId, int textColor) {
        View itemView = LayoutInflater.from(view).inflate(R.layout.item_page_color, null, false);
        itemView.setTag(code);
        final PageBgSelectorView pg = findColorSelector(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (View v : pageColorViews) {
                    PageBgSelectorView p = findColorSelector(v);
                    p.setSed(false);
                }
                pg.setSed(true);
                ((ReadActivity) ReadPresenter.this.view).applyTheme(code);
            }
        });
        pg.setBitMap(srcId);
        pg.setTextColor(textColor);
        return itemView;
    }

    /**
     * Stores the fetched config on the application; errors are only logged at debug level.
     */
    public void loadAdFreeConfig() {
        addSubscription(
                bookService.getAdFreeConfig()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> saveAdFreeConfig((AdFreeConfig) result),
                                throwable -> logError((Throwable) throwable))
        );
    }

    public void refreshAds() {
        adManager.loadAllAds();
    }

    /**
     * The null check skips resuming when onCreate has not yet created the timer.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (readRecorder != null) {
            readRecorder.resume();
        }
    }

    /**
     * Never returns null: when no book is set it returns a new empty bean, which is not stored.
     */
    public BookListsBean getBook() {
        return book != null ? book : new BookListsBean();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (readRecorder != null) {
            readRecorder.pause();
        }
    }

    @Override
    public void detachView() {
        // Both objects are created in onCreate, so this relies on onCreate having run.
        this.adManager.release();
        this.readRecorder.release();
        super.detachView();

    }

    public String getBookId() {
        return book != null ? book._id : "";
    }

    /**
     * Reloads the current source's chapter list into the view without changing the source; errors
     * go through showError.
     */
    public void loadSources() {
        addSubscription(bookSourceManager.loadChapters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> applyChapters((ChaptersInfo) result), throwable -> showError((Throwable) throwable), ReadPresenter::doNothing));
    }

    /**
     * When offline it returns before showing the loader. For type 1 it first fetches chapters by
     * zssq book id to fill in zssqSource's update info, then fetches the sources and shows them
     * with zssqSource on top. Other types list the sources directly.
     */
    public void changeSource() {
        if (!NetworkUtils.isNetworkAvailable(view.getBaseContext())) {
            view.showToast("网络不可用，请检查网络");
            return;
        }
        view.showLoading();
        if (book.type == 1) {
            addSubscription(bookService.getChaptersByBookId(book.getZssqBookId())
                    .flatMap(new Func1<ChaptersInfo, Observable<List<BookSource>>>() {
                        @Override
                        public Observable<List<BookSource>> call(ChaptersInfo chaptersInfo) {
                            // The id and name are reset on every call. The updated time and last
                            // chapter are set only for a non-empty chapter list; otherwise they
                            // keep the values from an earlier call.
                            zssqSource._id = "waibaozssqmixsouce";
                            zssqSource.name = "优质书源";
                            if (chaptersInfo != null && chaptersInfo.chapterInfo != null && chaptersInfo.chapterInfo.chapters != null && chaptersInfo.chapterInfo.chapters.size() > 0) {
                                zssqSource.updated = chaptersInfo.chapterInfo.updated;
                                // The title of the last chapter: with 120 chapters, this reads
                                // index 119.
                                zssqSource.lastChapter = chaptersInfo.chapterInfo.chapters.get(chaptersInfo.chapterInfo.chapters.size() - 1).title;
                            }
                            return bookSourceManager.fetchBookSources();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> showSourceListWithZssq((List<BookSource>)result), throwable -> dismissOnFailure((Throwable) throwable), () -> hideLoading()));
        } else {
            addSubscription(bookSourceManager.fetchBookSources()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> showSourceList((List<BookSource>)result),
                            throwable -> dismissOnError((Throwable) throwable), () -> dismissLoading()));
        }
    }


    /**
     * An entry with end 0 gives a color swatch, with start as its code, total as the background
     * and failed as the text color. Any other entry gives an image swatch that uses done as the
     * drawable id. The finished list then goes to the view.
     */
    void buildPageColors() {
        for (DownloadCounters item : colorConfigs) {
            if (item.end == 0) {
                pageColorViews.add(createColorItem(item.start, item.total, item.failed));
            } else {
                pageColorViews.add(createBgColorItem(item.start, item.done, item.failed));
            }
        }
        view.setBackgroundViews(pageColorViews);
    }

    public String getSourceName() {
        return book != null ? book.sourceName : "";
    }

    /**
     * The dialog is created once. Confirm adds the book and then closes the activity; cancel just
     * closes it.
     */
    public void showAddToShelfDialog() {
        if (addToShelfDialog == null) {
            addToShelfDialog = new CommitDialog(view, "取消", "确定", "加入书架");
            addToShelfDialog.setListener(new CommitDialog.ConfirmListener() {
                @Override
                public boolean onConfirm() {
                    addBookIfNeeded(true);
                    return false;
                }

                @Override
                public boolean onCancel() {
                    view.finish();
                    return false;
                }
            });
        }
        // Takes the dialog branch only when more than 1000*60*5 = 300000 ms (five minutes) have
        // passed since construction and the book is not on the shelf. For example, after four
        // minutes of reading the activity just finishes.
        if (System.currentTimeMillis() - startTime > 1000 * 60 * 5 && !BookCollection.getInstance().containsBook(book._id)) {
            addToShelfDialog.setMessage("加入书架，下次继续阅读ヽ(ﾟ▽ﾟ)ノ");
        } else {
            view.finish();
        }
    }

    /**
     * The dialog and its callback are created on first use; every call shows the same five
     * reasons.
     */
    void showFeedbackDialog() {
        if (feedbackDialog == null) {
            feedbackDialog = new LstDialog(view);
            feedbackDialog.setListener(new ReadPresenterBookCallback(this));
        }
        feedbackDialog.showList(errorReasons);
    }

    static void noOp() {
    }

    static void ignoreError(Throwable throwable) {
    }

    static void logError(Throwable throwable) {
        timber.log.Timber.d("throwable = " + throwable.toString());
    }

    static void noOpComplete() {
    }

    static void doNothing() {
    }

    static void emptyAction() {
    }
}
