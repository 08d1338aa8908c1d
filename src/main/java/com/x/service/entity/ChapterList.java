/*
 * Holds the id, update time and chapter titles and links of a book. Serializing it also serializes
 * every BookChapter in the list, so BookChapter must stay Serializable.
 */
package com.x.service.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Table of contents of a book.
 */
public class ChapterList implements Serializable {
    public String _id;
    public String updated;
    public List<BookChapter> chapters;

    public static class BookChapter implements Serializable {
        public String title;
        public String link;
        public String sourceName;
    }
}
