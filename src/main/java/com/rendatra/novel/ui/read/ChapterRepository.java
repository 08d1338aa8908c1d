/*
 * Serves chapter lists, single chapters and book sources for one book. Each call goes to the
 * ChapterLoader when book.type is 1 and to the ChaptersModel otherwise, and both are built from
 * the same BookDataSource. When loading the chapter list fails, the result falls back to the list
 * stored in CacheManager under the book's id.
 */
package com.rendatra.novel.ui.read;

import android.accounts.NetworkErrorException;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.core.CacheManager;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChapterRepository {
    BookListsBean book;
    ChaptersModel remoteSource;
    ChapterLoader cacheSource;

    public ChapterRepository(BookDataSource dataSource, BookListsBean book) {
        this.book = book;
        this.remoteSource = new ChaptersModel(dataSource);
        cacheSource = new ChapterLoader(dataSource);
    }

    /**
     * Builds an info object that holds only the cached chapter list for book._id, and the cache is
     * read each time the observable is subscribed. A null or empty list is reported as a
     * NetworkErrorException, so a caller that falls back to this gets an error rather than an
     * empty result.
     */
    Observable<ChaptersInfo> loadCachedChapters(){
        return Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
            @Override
            public void call(final Subscriber<? super ChaptersInfo> subscriber) {
                List<ChapterList.BookChapter> chapters = CacheManager.getInstance().getChapterList(XApplication.getInstance2(), book._id);
                if (chapters != null && chapters.size() > 0) {
                    ChaptersInfo info = new ChaptersInfo();
                    info.chapterInfo = new ChapterList();
                    info.chapterInfo.chapters = chapters;
                    subscriber.onNext(info);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new NetworkErrorException());
                }
            }
        });
    }

    /**
     * The same book.type test picks the source in every method here, so a book's list, chapters
     * and sources all come from one side.
     */
    public Observable<ChaptersInfo> fetchChapters(BookSource source){
        return this.book.type == 1 ? cacheSource.loadChaptersFromSource(book, source) : remoteSource.fetchChaptersFrom(book, source);
    }

    public Observable<Chapter> fetchChapter(String link){
        return this.book.type == 1? cacheSource.loadChapter(link, book) : remoteSource.fetchChapter(link, book);
    }

    /**
     * If the cache is empty too, the subscriber receives the cache's NetworkErrorException instead
     * of the source's original error.
     */
    public Observable<ChaptersInfo> loadChapters() {
        // Both branches hand loadCachedChapters() to onErrorResumeNext. Creating that observable reads nothing
        // until it is subscribed.
        return book.type == 1 ? cacheSource.loadChapters(book).onErrorResumeNext(loadCachedChapters()) : remoteSource.fetchChapters(book).onErrorResumeNext(loadCachedChapters());
    }

    public Observable<List<BookSource>> fetchBookSources() {
        return book.type == 1 ? cacheSource.loadSummarySources(book) : remoteSource.fetchBookSources(book);
    }
}
