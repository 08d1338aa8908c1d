/*
 * Copies body and cpContent from a ChapterRead into a new Chapter.
 */
package com.x.service.entity.map;

import com.x.service.entity.Chapter;
import com.x.zssqservice.bean.ChapterRead;

/**
 * Takes the chapter text out of a ChapterRead.
 */
public class ChapterReadToChapter {

    public Chapter map(ChapterRead chapterRead) {
        Chapter chapter = new Chapter();
        // A null ChapterRead or a null inner chapter still yields a Chapter, with both text fields
        // null.
        if (chapterRead != null && chapterRead.chapter != null) {
            chapter.body = chapterRead.chapter.body;
            chapter.cpContent = chapterRead.chapter.cpContent;
        }
        return chapter;
    }
}
