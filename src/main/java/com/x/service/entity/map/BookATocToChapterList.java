/*
 * Copies the id and update time of one source's table of contents into a new ChaptersInfo, and
 * rebuilds each chapter as a BookChapter labelled with that source.
 */
package com.x.service.entity.map;

import com.x.service.entity.ChapterList;
import com.x.service.entity.ChaptersInfo;
import com.x.zssqservice.bean.BookAtoc;

import java.util.ArrayList;

/**
 * Turns the table of contents of one source into ChaptersInfo; each chapter carries the source
 * name.
 */
public class BookATocToChapterList {

    public ChaptersInfo map(BookAtoc atoc) {
        // The inherited envelope stays at its defaults, errorCode 0 and ok false, and only
        // chapterInfo is filled; atoc must not be null, or the next lines throw.
        ChaptersInfo info = new ChaptersInfo();
        info.chapterInfo = new ChapterList();
        info.chapterInfo._id = atoc._id;
        info.chapterInfo.updated = atoc.updated;
        // The list is created before the null check, so a table whose chapters are null yields an
        // empty list, not null.
        info.chapterInfo.chapters = new ArrayList<>();
        if (atoc.chapters != null) {
            for (BookAtoc.Chapters chapter : atoc.chapters) {
                ChapterList.BookChapter bookChapter = new ChapterList.BookChapter();
                bookChapter.title = chapter.title;
                bookChapter.link = chapter.link;
                // The mixed-table mapper leaves this field null, so a non-null sourceName marks a
                // chapter that came from a single source.
                bookChapter.sourceName = atoc.name;
                info.chapterInfo.chapters.add(bookChapter);
            }
        }
        return info;
    }
}
