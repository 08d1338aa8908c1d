/*
 * Converts the mixed table of contents of a book into ChaptersInfo with the same id, update time
 * and chapter titles and links, in the same order.
 */
package com.x.service.entity.map;

import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.x.zssqservice.bean.BookAtoc;
import com.x.zssqservice.bean.BookMixAToc;

import java.util.ArrayList;

/**
 * Turns the mixed table of contents of a book into ChaptersInfo.
 */
public class BookMixATocToChapterList {

    public ChaptersInfo map(BookMixAToc atoc) {
        // Envelope fields keep their defaults, and a null atoc throws on the next lines.
        ChaptersInfo info = new ChaptersInfo();
        info.chapterInfo = new ChapterList();
        info.chapterInfo._id = atoc._id;
        info.chapterInfo.updated = atoc.updated;
        // Created before the null check, so missing chapters give an empty list rather than null.
        info.chapterInfo.chapters = new ArrayList<>();
        if (atoc.chapters != null) {
            for (BookAtoc.Chapters chapter : atoc.chapters) {
                // sourceName is not set here and stays null, since a mixed table names no single
                // source.
                ChapterList.BookChapter bookChapter = new ChapterList.BookChapter();
                bookChapter.title = chapter.title;
                bookChapter.link = chapter.link;
                info.chapterInfo.chapters.add(bookChapter);
            }
        }
        return info;
    }
}
