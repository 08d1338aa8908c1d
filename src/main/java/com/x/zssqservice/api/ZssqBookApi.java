package com.x.zssqservice.api;

import com.x.zssqservice.bean.BookAtoc;
import com.x.zssqservice.bean.BookMixAToc;
import com.x.zssqservice.bean.BookSource;
import com.x.zssqservice.bean.ChapterRead;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit service for the second book service. Paths are relative, so they resolve against the
 * base URL's own path.
 */
public interface ZssqBookApi {

    /**
     * Table of contents of one source of a book.
     */
    @GET("toc")
    Observable<BookAtoc> getBookAToc(@Query("view") String view, @Query("source") String sourceId);

    /**
     * Mixed table of contents of a book.
     */
    @GET("mix-atoc/{bookId}")
    Observable<BookMixAToc> getBookMixAToc(@Path("bookId") String bookId, @Query("view") String view);

    /**
     * The sources of a book, answered as a JSON array.
     */
    @GET("atoc")
    Observable<List<BookSource>> getBookSources(@Query("view") String view, @Query("book") String bookId);

    /**
     * The chapter link travels URL-encoded as one path segment.
     */
    @GET("chapter/{link}")
    Observable<ChapterRead> getChapterRead(@Path("link") String link);
}
