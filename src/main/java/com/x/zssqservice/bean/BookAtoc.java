package com.x.zssqservice.bean;

import java.util.List;

/**
 * Table of contents of one source of a book: _id is the source id, name the source name.
 */
public class BookAtoc {
    public String _id;
    public String name;
    public String updated;
    public List<Chapters> chapters;

    public static class Chapters {
        public String title;
        public String link;
    }
}
