/*
 * Extends BookApiRepository so that chapter lists, book sources, single chapters and mixed-source
 * book details come from ZssqBookApi instead of the parent's requests. Each override follows the
 * same path: it makes one remote call, then a flatMap wraps the response in an Observable that
 * converts it through one of MapManger's mappers, emits the result once and completes.
 * getBookDetail keeps the parent's request and chains a second one only for mixed-source books.
 * The remote API and the mapper are set in the constructor and shared by every override.
 */
package com.x.service.api;

import android.app.Application;

import com.x.service.entity.BookDetail;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChaptersInfo;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ZssqBookApi;
import com.x.zssqservice.bean.BookAtoc;
import com.x.zssqservice.bean.BookMixAToc;
import com.x.zssqservice.bean.ChapterRead;

import java.util.List;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RemoteBookSource extends BookApiRepository {
    ZssqBookApi remoteApi;
    MapManger mapManager;


    /**
     * The OkHttpClient and the Application go only to the superclass; the zssq API and the mapper
     * are kept here for the overrides.
     */
    public RemoteBookSource(
        OkHttpClient retrofitClient,
                            ZssqBookApi zssqApi,
                            MapManger mapManager,
                            Application application) {
        super(
                retrofitClient
        , application);
        this.remoteApi = zssqApi;
        this.mapManager = mapManager;
    }

    @Override
    public Observable<ChaptersInfo> getChapterListByBookId(String bookId) {
        // Observable.create defers the mapping until flatMap subscribes the inner Observable, so
        // conversion happens per response; the literal "chapters" is passed as getBookAToc's first
        // argument.
        return remoteApi.getBookAToc("chapters", bookId).flatMap(new Func1<BookAtoc, Observable<? extends ChaptersInfo>>() {
            @Override
            public Observable<? extends ChaptersInfo> call(final BookAtoc atoc) {
                return Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
                    @Override
                    public void call(Subscriber<? super ChaptersInfo> subscriber) {
                        subscriber.onNext(mapManager.bookATocToChapterList.map(atoc));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<List<BookSource>> getSourceList(String zssqBookSource, String bookId) {
        // The whole list is converted in one call to bookSourceMap, so subscribers get a single
        // List emission. The fully qualified name keeps the zssq BookSource apart from the app's
        // class of the same simple name.
        return remoteApi.getBookSources(zssqBookSource, bookId).flatMap(new Func1<List<com.x.zssqservice.bean.BookSource>, Observable<? extends List<BookSource>>>() {
            @Override
            public Observable<? extends List<BookSource>> call(final List<com.x.zssqservice.bean.BookSource> bookSources) {
                return Observable.create(new Observable.OnSubscribe<List<BookSource>>() {
                    @Override
                    public void call(Subscriber<? super List<BookSource>> subscriber) {
                        subscriber.onNext(mapManager.bookSourceMap.map(bookSources));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
    @Override
    public Observable<BookDetail>getBookDetail(final String zssqBookId) {
        // Builds on the parent's detail request and decides per emitted detail whether a second
        // request is needed.
        return super.getBookDetail(zssqBookId).flatMap(new Func1<BookDetail, Observable<? extends BookDetail>>() {
            @Override
            public Observable<? extends BookDetail> call(final BookDetail bookDetail) {
                // Mixed-source books take their update info from the mixed chapter list
                if(bookDetail.getZssqBookSource().equals("waibaozssqmixsouce"))
                    return getChaptersByBookId(bookDetail.getZssqBookId()).flatMap(new Func1<ChaptersInfo, Observable<? extends BookDetail>>(){
                        @Override
                        public Observable<? extends BookDetail> call(final ChaptersInfo chapters) {
                            // The detail is emitted only after the mixed chapter list arrives, so
                            // an error from that request fails the whole detail stream.
                            return applyChapters(bookDetail,chapters);
                        }
                    });
                else
                    return Observable.create(new Observable.OnSubscribe<BookDetail>() {
                        @Override
                        public void call(Subscriber<? super BookDetail> subscriber) {
                            // Details from any other source pass through unchanged.
                            subscriber.onNext(bookDetail);
                            subscriber.onCompleted();
                        }
                    });
            }

            // Mutates the detail in place. With 120 chapters, for example, lastChapter takes the
            // title at index 119 and chaptersCount becomes 120. If chapters, chapterInfo or its
            // list is null, or the list is empty, the detail is emitted untouched.
            private Observable<BookDetail> applyChapters(final BookDetail bookDetail, final ChaptersInfo chapters) {
                return Observable.create(new Observable.OnSubscribe<BookDetail>() {
                    @Override
                    public void call(Subscriber<? super BookDetail> subscriber) {
                        if(chapters != null && chapters.chapterInfo != null){
                            if(chapters.chapterInfo.chapters != null && chapters.chapterInfo.chapters.size()>0){
                                // updated is copied only together with the last title and the
                                // count, never on its own.
                                bookDetail.updated = chapters.chapterInfo.updated;
                                bookDetail.lastChapter = chapters.chapterInfo.chapters.get(chapters.chapterInfo.chapters.size()-1).title;
                                bookDetail.chaptersCount = chapters.chapterInfo.chapters.size();
                            }
                        }
                        subscriber.onNext(bookDetail);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<ChaptersInfo> getChaptersByBookId(String bookId) {
        // The argument order is the reverse of getBookAToc: book id first, then the literal
        // "chapters".
        return remoteApi.getBookMixAToc(bookId,"chapters").flatMap(new Func1<BookMixAToc, Observable<? extends ChaptersInfo>>() {
            @Override
            public Observable<? extends ChaptersInfo> call(final BookMixAToc atoc) {
                return Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
                    @Override
                    public void call(Subscriber<? super ChaptersInfo> subscriber) {
                        subscriber.onNext(mapManager.bookMixATocToChapterList.map(atoc));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }


    @Override
    public Observable<Chapter> getChapterByUrl(String url) {
        // The url goes straight to getChapterRead, and chapterReadToChapter turns the reply into
        // the app's Chapter.
        return remoteApi.getChapterRead(url).flatMap(new Func1<ChapterRead, Observable<? extends Chapter>>() {
            @Override
            public Observable<? extends Chapter> call(final ChapterRead chapterRead) {
                return Observable.create(new Observable.OnSubscribe<Chapter>() {
                    @Override
                    public void call(Subscriber<? super Chapter> subscriber) {
                        subscriber.onNext(mapManager.chapterReadToChapter.map(chapterRead));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

}
