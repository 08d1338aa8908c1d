/*
 * Fetches a book's chapter list and keeps the bookshelf and chapter cache up to date with it.
 * loadChapters and loadChaptersFromSource choose between two service calls depending on whether
 * the source id equals the literal "waibaozssqmixsouce". Each routes the result through a small
 * Func class into one of four merge* methods. All four delegate to mergeChapterInfo, which updates
 * the shelf entry's chapter count, posts the chapter list event when the cache lacks it, and
 * re-emits the info. loadChapter and loadSummarySources are plain pass-throughs to the service.
 */
package com.rendatra.novel.ui.read;

import android.text.TextUtils;

import com.x.service.api.BookDataSource;
import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.EventPoster;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChaptersInfo;

import java.util.List;

import rx.Observable;

public class ChapterLoader {

    BookDataSource service;

    public ChapterLoader(BookDataSource service) {
        this.service = service;
    }

    /**
     * The four merge* entry points are interchangeable, since each returns mergeChapterInfo(bean,
     * info) unchanged.
     */
    final Observable mergeChapters(final BookListsBean bean, final ChaptersInfo info) {
        return mergeChapterInfo(bean, info);
    }

    final Observable mergeZssqChapters(final BookListsBean bean, final ChaptersInfo info) {
        return mergeChapterInfo(bean, info);
    }

    final Observable mergeSourceChapters(final BookListsBean bean, final ChaptersInfo info) {
        return mergeChapterInfo(bean, info);
    }

    final Observable mergeZssqBookChapters(final BookListsBean bean, final ChaptersInfo info) {
        return mergeChapterInfo(bean, info);
    }

    public Observable<ChaptersInfo> loadChapters(BookListsBean bean) {
        // The check uses the bean's stored zssq source. A match fetches by the zssq book id, and
        // any other value, including empty, is passed to getChapterListByBookId as the id.
        if (!TextUtils.isEmpty(bean.getZssqBookSource()) && bean.getZssqBookSource().equals("waibaozssqmixsouce")) {
            return service.getChaptersByBookId(bean.getZssqBookId()).flatMap(ZssqBookChapterFunc.create(this, bean));
        } else {
            return service.getChapterListByBookId(bean.getZssqBookSource()).flatMap(SourceChapterFunc.create(this, bean));
        }
    }

    public Observable<ChaptersInfo> loadChaptersFromSource(BookListsBean bean, BookSource
            source) {
        // Same choice as loadChapters, but keyed on the chosen BookSource's _id rather than on the
        // bean's stored source.
        if (!TextUtils.isEmpty(source._id) && source._id.equals("waibaozssqmixsouce")) {
            return service.getChaptersByBookId(bean.getZssqBookId()).flatMap(ZssqSourceChapterFunc.create(this, bean));
        } else {
            // A non-matching source is fetched by its own _id, while the merge still targets the
            // original bean.
            return service.getChapterListByBookId(source._id).flatMap(BookChapterFunc.create(this, bean));
        }
    }

    /**
     * Deferred: nothing runs until subscription, and then the steps run on the subscribing thread,
     * once per subscriber. The emitted value is the same info that was passed in.
     */
    Observable<ChaptersInfo> mergeChapterInfo(final BookListsBean bean, final ChaptersInfo info) {
        Observable<ChaptersInfo> obs = Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
            @Override
            public void call(rx.Subscriber<? super ChaptersInfo> subscriber) {
                // 书架中已有该书且章节数增加时，更新章节数和最新章节
                BookListsBean bkb = BookCollection.getInstance().findBook(bean._id);
                // The shelf lookup only decides whether to update. The fields that change, and the
                // entry that is persisted, are those of the passed-in bean, not bkb.
                if (bkb != null && info != null && info.chapterInfo != null &&
                        info.chapterInfo.chapters != null && info.chapterInfo.chapters.size() > 0) {
                    // Only growth triggers an update. Example: with chaptersCount 120 and 125
                    // fetched chapters, the count becomes 125 and lastChapter takes the title at
                    // index 124. An equal or smaller list changes nothing.
                    if (info.chapterInfo.chapters.size() > bean.chaptersCount) {
                        bean.chaptersCount = info.chapterInfo.chapters.size();
                        bean.lastChapter = info.chapterInfo.chapters.get(bean.chaptersCount - 1).title;
                        BookCollection.getInstance().updateBook(bean);
                    }
                }
                // The chapter list is posted only when the cache has no list for this book id, so
                // a cached book gets no new event even if its chapters grew.
                if (!CacheManager.getInstance().hasChapterList(bean._id)) {
                    EventPoster.postChapterList(bean._id, info.chapterInfo);
                }
                subscriber.onNext(info);
                subscriber.onCompleted();
            }
        });
        return obs;
    }

    public Observable<Chapter> loadChapter(String url, BookListsBean bean) {
        // The bean argument is not used, and the chapter is fetched by URL alone.
        return service.getChapterByUrl(url);
    }

    public Observable<List<BookSource>> loadSummarySources(BookListsBean
                                                                      recommendBook) {
        // Requests the "summary" source list keyed by the book's zssq id.
        return service.getSourceList("summary", recommendBook.getZssqBookId());
    }

}
