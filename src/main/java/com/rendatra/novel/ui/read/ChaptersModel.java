/*
 * Fetches a book's chapter list from the data source and, before passing it on, records a larger
 * chapter count in the book collection and announces the list when a cached copy exists.
 * fetchChapters and fetchChaptersFrom both request the list and flatMap it through a small Func1
 * into saveChapters, so this bookkeeping runs inside the same stream. fetchChaptersFrom first
 * rewrites the book's source link and type. The single-chapter and source-list requests go
 * straight to the data source.
 */
package com.rendatra.novel.ui.read;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.EventPoster;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.BookSource;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChaptersInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChaptersModel {

    BookDataSource service;

    public ChaptersModel(BookDataSource service) {
        this.service = service;
    }

    final Observable saveSourceChapters(BookListsBean book, ChaptersInfo chapters) {
        return saveChapters(book, chapters);
    }

    final Observable saveDefaultChapters(BookListsBean book, ChaptersInfo chapters) {
        return saveChapters(book, chapters);
    }

    public Observable<ChaptersInfo> fetchChapters(BookListsBean book) {
        return service.getChapterListByHtml(book.defSource, book.type)
                .flatMap(ChaptersFetchFunc.create(this, book));
    }

    public Observable<ChaptersInfo> fetchChaptersFrom(BookListsBean book, BookSource source) {
        // The passed book object itself is changed here, so the chosen source stays its default
        // after this call, even if the request later fails.
        book.defSource = source.link;
        book.type = source.type;
        return service.getChapterListByHtml(source.link, source.type)
                .flatMap(ChaptersSaveFunc.create(this, book));
    }

    Observable<ChaptersInfo> saveChapters(final BookListsBean book, final ChaptersInfo chapters) {
        return Observable.create(new Observable.OnSubscribe<ChaptersInfo>() {
            @Override
            public void call(Subscriber<? super ChaptersInfo> subscriber) {
                // Only a book already in the collection is updated. The count is compared with the
                // passed book's chaptersCount, not the collection copy's: with 120 recorded and
                // 125 fetched, the stored count becomes 125 and lastChapter takes the title at
                // index 124.
                BookListsBean collBook = BookCollection.getInstance().findBook(book._id);
                if (collBook != null
                        && chapters != null
                        && chapters.chapterInfo != null
                        && chapters.chapterInfo.chapters != null
                        && chapters.chapterInfo.chapters.size() > 0
                        && chapters.chapterInfo.chapters.size() > book.chaptersCount) {
                    collBook.chaptersCount = chapters.chapterInfo.chapters.size();
                    collBook.lastChapter = chapters.chapterInfo.chapters.get(collBook.chaptersCount - 1).title;
                    BookCollection.getInstance().updateBook(collBook);
                }

                if (chapters != null && CacheManager.getInstance().hasChapterList(book._id)) {
                    EventPoster.postChapterList(book._id, chapters.chapterInfo);
                }
                // The list is emitted even when it is null or no update happened, then the stream
                // completes.
                subscriber.onNext(chapters);
                subscriber.onCompleted();
            }
        });
    }

    public Observable<Chapter> fetchChapter(String contentUrl, BookListsBean book) {
        return service.getChapterRead(contentUrl, book.type);
    }

    public Observable<List<BookSource>> fetchBookSources(BookListsBean book) {
        return service.getSourceListByBookId(book._id);
    }
}
