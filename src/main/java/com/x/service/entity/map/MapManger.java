package com.x.service.entity.map;

/**
 * Holds the mappers that turn the book service's beans into app entities.
 */
public class MapManger {
    public BookATocToChapterList bookATocToChapterList = new BookATocToChapterList();
    public BookMixATocToChapterList bookMixATocToChapterList = new BookMixATocToChapterList();
    public BookSourceMap bookSourceMap = new BookSourceMap();
    public ChapterReadToChapter chapterReadToChapter = new ChapterReadToChapter();
}
